/*
 * Shows a designer's page. jump packs a Designer into a Bundle, parseIntent reads it back into the
 * designer field, and the screen's content is a DesignerHomeFragment built from that same object.
 * The title bar shows the designer's real name and a share icon. A bottom button sends a
 * reservation request through a login check. A successful request opens a PReservationPopWin over
 * a dimmed window, and dismissing it restores full opacity.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.fragment.DesignerHomeFragment;
import com.telravo.chinesehome.brand.widget.PReservationPopWin;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Designer;
import com.telravo.chinesehome.share.ShareUtil;
import com.telravo.chinesehome.user.activity.LoginActivity;

public class DesignerHomeActivity extends BaseActivity {

    /**
     * The "designer" key must match the one read in parseIntent; otherwise the designer field
     * stays null in the new screen.
     */
    public static void jump(Context context,Designer data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("designer",data);
        Navigator.DEFAULT.navigate(context,bundle,DesignerHomeActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        // With no extras, designer remains null. initView then skips the title, but shareDesigner,
        // getContentFragment and doReservation all read designer's fields and expect it to be set.
        if (bundle != null){
            designer = (Designer) bundle.getSerializable("designer");
        }
    }

    private TextView title_tv;
    private ImageView iv_share;
    private Designer designer;
    private Button btn_reservation;
    private PReservationPopWin pReservationPopWin;
    private WindowManager.LayoutParams params;
    /**
     * Message given to the popup when it is first built; since the popup is reused, this is the
     * text it keeps.
     */
    private String show_success = "成功预约家博装修服务！将免费获得设计和量房服务，稍后客服将与您联系。";
    private View view_parent;




    @Override
    public void initView(View view) {
        super.initView(view);
        showLeftCloseButton();
        title_tv = (TextView) findById(R.id.tv_title);
        iv_share = (ImageView) findById(R.id.img_share);
        btn_reservation = (Button) findById(R.id.reservation_btn);
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        RxViewUtil.setClick(iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDesigner();
            }
        });

        RxViewUtil.setClick(btn_reservation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doReservation is passed as a callback to navigateNeedLogin together with
                // LoginActivity, so the request goes through that login step rather than being
                // sent straight from the click.
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        doReservation();
                    }
                },LoginActivity.class);
            }
        });
        view_parent = findViewById(R.id.view_content_rl);
        if (designer != null) {
            title_tv.setText(designer.getReal_name());
        }
    }

    private void shareDesigner() {
        // Title and body text both embed the designer's real name. The id is turned into a String
        // with + "" and passed with the fixed value 5 and the head image URL.
        String title = "为你推荐一个装修设计师" + designer.getReal_name();
        String content = "设计师" + designer.getReal_name() + "的作品，非常不错，一起来看看吧。";
        ShareUtil.showShare(mContext, 5, designer.getId() + "", title, content,
                designer.getHead_image_url());
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_base_bottom_btn;
    }

    private DesignerHomeFragment designerHomeFragment;

    @Override
    protected Fragment getContentFragment() {
        // Built once and cached, so repeated calls return the same fragment, holding the designer
        // read in parseIntent.
        if (designerHomeFragment == null) {
            designerHomeFragment = new DesignerHomeFragment().setInfo(designer);
        }
        return designerHomeFragment;
    }


    private void doReservation() {
        // Posts the reservation with the selected city id, the designer's shop id, the user id and
        // the fixed values "APP", 1 and "DIRECTION", behind a blocking dialog. On success the
        // popup is shown; on failure the server's error message is shown as a toast.
        new ApiHelper.Builder()
                .context(mContext)
                .loadingTip("提交中...")
                .loadingType(LoadingType.DIALOG_LOADING)
                .build()
                .fetch(ApiServiceFactory.create(BrandApiService.class)
                        .doZxshopReservation(HmUtil.getSelectedCityId(), designer.getShop_id(),
                                UserManager.getUserIdStr(), "APP", 1, "DIRECTION"),
                        "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap data) {
                                showpopwindow();
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                HmUtil.showToast(httpError.getErrorMessage());
                            }
                        });
    }

    private void showpopwindow() {
        // The popup and its dismiss listener are created only on the first successful reservation;
        // later successes reuse the same instance.
        if (pReservationPopWin == null) {
            pReservationPopWin = new PReservationPopWin(mContext, show_success);
            pReservationPopWin.showAtLocation(view_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            pReservationPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.3 dimming applied below, once the popup closes.
                    params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
        }
        // Dims the whole activity window to 30% opacity while the popup is up.
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        pReservationPopWin.showAsDropDown(view_parent);
    }
}
