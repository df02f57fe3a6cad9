/*
 * Implements IExpressUseCase for the express screen; fetch is the one method here that builds a
 * request. It asks UserApiService for the brand coupon list of the selected city and the current
 * user, then maps each response wrap to its result list of Coupon items.
 */
package com.telravo.chinesehome.library.data.express.repository;

import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.express.bean.Appoint;
import com.telravo.chinesehome.library.domain.express.usecase.IExpressUseCase;
import com.telravo.chinesehome.library.domain.global.bean.OperateItem;

import io.reactivex.Observable;

import java.util.List;

public class ExpressRepository implements IExpressUseCase {
    @Override
    public Observable<List<Coupon>> fetch() {
        // The city id and the user id string are read when fetch is called, so after the city or
        // user changes a new fetch is needed; 3 and 1 are passed by position to getBrandCouponList
        // as declared in UserApiService.
        return ApiServiceFactory.create(UserApiService.class)
                .getBrandCouponList(CityManager.getSelectedCityId(), 3,1, UserManager.getUserIdStr())
                .map(couponWrap -> couponWrap == null ? null : couponWrap.getResultList());
    }

    @Override
    public Observable<List<User>> fetchLastGetTicketPerson() {
        return null;
    }

    @Override
    public Observable<List<OperateItem>> fetchFirstOperateItem() {
        return null;
    }

    @Override
    public Observable<List<OperateItem>> fetchGridOperateItem() {
        return null;
    }

    @Override
    public Observable<List<OperateItem>> fetchThirdOperateItem() {
        return null;
    }

    @Override
    public Observable<List<OperateItem>> fetchActivity() {
        return null;
    }

    @Override
    public Observable<List<OperateItem>> fetchFifthOperateItem() {
        return null;
    }

    @Override
    public Observable<List<Appoint>> fetchAppointGood() {
        return null;
    }

    @Override
    public Observable<List<Appoint>> fetchExpoisionGood() {
        return null;
    }

    @Override
    public Observable<List<Brand>> fetchRecommendBrand() {
        return null;
    }

    @Override
    public Observable<List<OperateItem>> fetchService() {
        return null;
    }
}
