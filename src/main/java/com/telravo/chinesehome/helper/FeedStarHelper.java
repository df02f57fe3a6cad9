/*
 * Adds a reservation action to the article star helper for inspiration feeds. initView first lets
 * the parent set up the shared views, then finds the reserve label under the parent's root view
 * and binds it to reserve. A reservation runs only through the login check and sends the shop,
 * user and selected city to the server. On success it shows a bottom dialog with a fixed
 * confirmation text; on failure it shows the error message as a toast.
 */
package com.telravo.chinesehome.helper;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.interfaces.IRefresh;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.ReverseWrap;
import com.telravo.chinesehome.user.activity.LoginActivity;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * 【灵感】
 */
public class FeedStarHelper extends ArticleStarHelper {


    public FeedStarHelper(IRefresh refresh) {
        super(refresh);
    }

    @Override
    public void initView(FragmentManager supportFragmentManager, View rootView) {
        // The lookup below reads mRootView, so this call keeps the parent's setup ahead of it.
        super.initView(supportFragmentManager, rootView);
        tv_reserve = (TextView) mRootView.findViewById(R.id.tv_reserve);
        RxViewUtil.setClick(tv_reserve, v -> reserve());
    }

    /**
     * 预约
     */
    private void reserve() {

        Navigator.DEFAULT.navigateNeedLogin(mRootView.getContext(), new ICallback() {
            @Override
            public void call() {
                // The request has a loading dialog with a tip and no cache; shopId, user id and
                // selected city id are read when the login callback runs.
                new ApiHelper.Builder().context(mRootView.getContext()).loadingType(LoadingType.DIALOG_LOADING).loadingTip("预约中...").cachePloy(CachePloy.NONE_CACHE).build().fetch(ApiServiceFactory.create(InspitationApiService.class).feedReserve("APP", "UNDIRECTION", UserManager.getUserIdStr(), shopId, CityManager.getSelectedCityId()), "", new ApiHelper.OnFetchListener<ReverseWrap>() {
                    @Override
                    public void onSuccess(ReverseWrap data) {
                       showAppointSuccessDialog(mRootView.getContext(),"成功预约家博装修服务！将免费获得设计和量房服务，稍后客服将与您联系.");
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }

                });
            }

        }, LoginActivity.class);

    }

    /**
     * 显示预约成功
     */
    private static void showAppointSuccessDialog(Context context, String content) {

        // The context must be a FragmentActivity, because the dialog is attached through its
        // support fragment manager.
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity)
            activity = (FragmentActivity) context;

        final BottomDialog bottomDialog = BottomDialog.create(activity.getSupportFragmentManager());
        // bindView fills in the result text and wires the close button; with
        // setCancelOutside(false) a tap outside does not dismiss the dialog, so the close button
        // is what closes it.
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                //预约结果内容
                TextView tv_cpmremt = (TextView) v.findViewById(R.id.pop_res_content);
                tv_cpmremt.setText(content);
                //关闭按钮
                View iv_cancel = v.findViewById(R.id.colse_btn);
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
            }
        })
                .setLayoutRes(R.layout.pop_reservation_layout)//布局
                .setDimAmount(0.1f)//灰度
                .setCancelOutside(false)//点击外部是否关闭
                .setTag("BottomDialog")
                .show();
    }
}
