/*
 * Declares a set of fetch operations, each returning an RxJava Observable that emits a list of
 * OperateItem, User, Appoint or Brand values. The interface also extends IBaseListUseCase typed to
 * Coupon, so an implementation serves coupon lists as well.
 */
package com.telravo.chinesehome.library.domain.express.usecase;

import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.domain.base.IBaseListUseCase;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.express.bean.Appoint;
import com.telravo.chinesehome.library.domain.global.bean.OperateItem;

import io.reactivex.Observable;

import java.util.List;

public interface IExpressUseCase extends IBaseListUseCase<Coupon> {
    /**
     * Several methods share the type List<OperateItem>, so callers pick the data by the method
     * they call, not by its type.
     */
    Observable<List<OperateItem>> fetchGridOperateItem();
    Observable<List<OperateItem>> fetchService();
    Observable<List<User>> fetchLastGetTicketPerson();
    Observable<List<Appoint>> fetchAppointGood();
    Observable<List<Appoint>> fetchExpoisionGood();
    Observable<List<Brand>> fetchRecommendBrand();
    Observable<List<OperateItem>> fetchFirstOperateItem();
    Observable<List<OperateItem>> fetchThirdOperateItem();
    Observable<List<OperateItem>> fetchFifthOperateItem();
    Observable<List<OperateItem>> fetchActivity();

}
