/*
 * Declares the MVP contract for the express page. It pairs a list view whose main paged content is
 * Coupon items with a presenter whose load methods each trigger one page section. Each section
 * reports back through its own success callback, and most sections also have a failure callback.
 * The presenter is bound to this view type, and the view to this presenter type, through the
 * generic base interfaces.
 */
package com.telravo.chinesehome.express.presenter;

import android.content.Context;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBaseListPresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseListView;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoods;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityList;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.express.bean.ExpressAppoint;

import java.util.List;

public interface ExpressContract {
    /**
     * The Coupon type argument fixes the element type of the main list, so anything the presenter
     * puts into the paged content must be a Coupon instance, including privilege coupons wrapped
     * in one.
     */
    interface IExpressView extends IBaseListView<Coupon, IExpressPresenter>{
        /**
         * Each operate callback takes the HomeOperate list for a single page section, so one
         * response can be split across several of these calls.
         */
        void onLoadFirstOperateSuccess(List<HomeOperate> lists);
        void onLoadFirstOperateFailed();
        void onLoadSecondGridOperateSuccess(List<HomeOperate> lists);
        void onLoadSecondGridOperateFailed();
        void onLoadThirdOperateSuccess(List<HomeOperate> lists);
        void onLoadThirdOperateFailed();
        void onLoadActivityGridOperateSuccess(List<HomeOperate> lists);
        void onLoadActivityOperateFailed();
        void onLoadFifthOperateSuccess(List<HomeOperate> lists);
        void onLoadFifthOperateFailed();
        void onLoadServiceSuccess(List<HomeOperate> lists);
        void onLoadServiceFailed();
        void onLoadAppointGoodSuccess(List<ExpressAppoint> expressAppointList);
        void onLoadAppointGoodFailed();
        void onLoadExplosionGoodSuccess(List<ExpressAppoint> expressAppointList);
        void onLoadExplosionGoodFailed();
        void onLoadPrivilegeGoodSuccess(List<PrivilegeGoods> privilegeGoods);
        void onLoadPrivilegeGoodFaied();
        void onLoadRecommendBrandSuccess(List<Brand> lists);
        void onLoadRecommendBrandFailed();
        void onLoadShopActivitySuccess(List<ShopActivityList> shopActivityLists);
        void onLoadShopActivityFailed();
        void onLoadLastGetTicketPersonSucess(List<String> persons);
        void onLoadLastGetTicketPersonFailed();
        /**
         * These two image sections have success callbacks only, with no failure counterpart in
         * this interface.
         */
        void onLoadImageOpreateBleowPrivilegeSuccess(List<HomeOperate> homeOperates);
        void onLoadImageOpreateAbovePrivilegeSuccess(List<HomeOperate> homeOperates);
    }

    interface IExpressPresenter extends IBaseListPresenter<IExpressView>{
        /**
         * Every load method takes a Context, which an implementation can hand on to its request
         * helper.
         */
        void loadSpecialGood(Context context);
        void loadRecommendBrand(Context context);
        void loadPrivilegeGood(Context context);
        void loadAllOperate(Context context);
        void loadExplosionGood(Context context);
        void loadMerchantActivity(Context context);
        void loadLastGetTicketPerson(Context context);
    }
}
