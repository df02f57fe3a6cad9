/*
 * Runs the ticket-request screen. initView wires the form and entry points and shows the guest
 * form and login entry only when nobody is logged in. A submit first asks GetTicketManager whether
 * the mobile number may request a ticket and calls getTicket only on that positive answer.
 * getFetchsms sends a verification code and starts a 60-second countdown on the code button. The
 * share button and its copy-link action read the share config loaded at the start of initView.
 */
package com.telravo.chinesehome.user.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.coupon.activity.CouponActivity;
import com.telravo.chinesehome.coupon.activity.CouponNotOpenActivity;
import com.telravo.chinesehome.express.activity.AppointmentNotOpenActivity;
import com.telravo.chinesehome.express.activity.GetTicketActivity;
import com.telravo.chinesehome.express.activity.GetTicketSuccessActivity;
import com.telravo.chinesehome.good.activity.AppointGoodListActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodListActivity;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.AlertUtil;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.EditTextWithClean;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.manager.GetTicketManager;
import com.telravo.chinesehome.share.OnekeyShare;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MyTicketActivity;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

/**
 * 用户索票
 */
public class GetTicketFragment extends BaseFragment {

    /**
     * Text of the checked radio button in ticket_sex_rd, set by its change listener; it stays null
     * until the user picks one, and getTicket maps anything other than "先生" (null included) to sex
     * 0.
     */
    private String waterSelect;

    EditTextWithClean ticket_mobile_tv;
    EditTextWithClean ticket_address_tv;
    EditTextWithClean ticket_name_tv;
    EditTextWithClean ticket_v_code_tv;
    RadioGroup ticket_sex_rd;
    TextView ticket_get_sms_btn;
    SweetAlertDialog alertDialog;
    Button ticket_login_get_btn;
    TextView tv_getticket_tip;
    TextView tv_login_tip;
    RelativeLayout rl_to_login;

    /**
     * Guest-only section, made visible in initView only when no user is logged in, alongside
     * rl_to_login.
     */
    LinearLayout ticket_nologin_ll;
    private LinearLayout rv_ticket_coupon;
    private LinearLayout rv_ticket_appointment;
    private LinearLayout rv_ticket_activity;
    private LinearLayout rv_aetonation_appoinment;
    private ScaleImageView ticket_iv;
    /**
     * Share config loaded once in initView; showShareDialog reads its jump URL, title, content and
     * image, and setcapy copies its jump URL.
     */
    private CategoryItemData mshareDetaInfo;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_getticket;
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        // Loaded before the share button is wired, because showShareDialog and setcapy read this
        // object and not a fresh copy.
        mshareDetaInfo = AppConfigManager.getShareInfo(2);
        mToolBar.setMainTitle("星河展会索票");
        mToolBar.mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();

            }
        });
        mToolBar.showRightImage();
        mToolBar.setRightImage(R.drawable.ic_share);

        tv_getticket_tip = (TextView) view.findViewById(R.id.tv_getticket_tip);
        tv_login_tip = (TextView) view.findViewById(R.id.tv_login_tip);
        ticket_get_sms_btn = (TextView) view.findViewById(R.id.ticket_get_sms_btn);
        ticket_mobile_tv = (EditTextWithClean) view.findViewById(R.id.ticket_mobile_tv);
        ticket_login_get_btn = (Button) view.findViewById(R.id.ticket_login_get_btn);

        rl_to_login = (RelativeLayout) view.findViewById(R.id.rl_to_login);
        ticket_nologin_ll = (LinearLayout) view.findViewById(R.id.ticket_nologin_ll);
        ticket_name_tv = (EditTextWithClean) view.findViewById(R.id.ticket_name_tv);
        ticket_v_code_tv = (EditTextWithClean) view.findViewById(R.id.ticket_v_code_tv);
        ticket_address_tv = (EditTextWithClean) view.findViewById(R.id.ticket_address_tv);

        ticket_sex_rd = (RadioGroup) view.findViewById(R.id.ticket_sex_rd);
        rv_ticket_coupon = (LinearLayout) view.findViewById(R.id.rv_ticket_coupon);
        rv_ticket_appointment = (LinearLayout) view.findViewById(R.id.rv_ticket_appointment);
        ticket_iv = (ScaleImageView) view.findViewById(R.id.ticket_iv);
        rv_ticket_activity = (LinearLayout) view.findViewById(R.id.rv_ticket_activity);
        rv_aetonation_appoinment = (LinearLayout) view.findViewById(R.id.rv_aetonation_appoinment);
        // The phone prefix is "0" plus the selected city's city_code, falling back to "21" when no
        // city is selected or it has no code; for example city_code "10" gives "010", and no city
        // gives "021".
        tv_getticket_tip.setText(Html.fromHtml("<font color='#1d1d26'>温馨提示</font>：索票成功后，我们的客服将通过0" +
                (CityManager.getInstance().getSelectedCity() != null && CityManager.getInstance().getSelectedCity().getCity_code() != null ? CityManager.getInstance().getSelectedCity().getCity_code() : "21")
                + "开头的" + CityManager.getSelectedCityName() + "电话与您联系，确定门票及展会资料及快递地址。"));


        tv_login_tip.setText(Html.fromHtml("<font color='#ff4444'>会员登录</font>（登录后可直接索票)"));
        ticket_get_sms_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFetchsms();
            }
        });

        ticket_sex_rd = (RadioGroup) view.findViewById(R.id.ticket_sex_rd);
        ticket_sex_rd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button is looked up from the fragment's root view by the checked id, and its
                // label text, not the id, is stored for getTicket to compare.
                RadioButton rb = (RadioButton) view.findViewById(group.getCheckedRadioButtonId());
                waterSelect = rb.getText().toString();
            }
        });

        ticket_login_get_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkUserGetTicket();
            }
        });

        rl_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After login succeeds, the callback opens GetTicketActivity.
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, GetTicketActivity.class, true);
                    }
                }, LoginActivity.class);
            }
        });

        // Login state is read only here, so the guest form's visibility is not updated later by
        // this fragment's code.
        if (UserManager.isLoginIn(mContext)) {
            rl_to_login.setVisibility(View.GONE);
            ticket_nologin_ll.setVisibility(View.GONE);
        } else {
            rl_to_login.setVisibility(View.VISIBLE);
            ticket_nologin_ll.setVisibility(View.VISIBLE);

        }
        getTicketBanneer();
        // Both entries are always shown; navigateToCoupon and navigateToAppointMent choose the
        // real screen or a "not open" screen when tapped.
        rv_ticket_coupon.setVisibility(View.VISIBLE);
        rv_ticket_appointment.setVisibility(View.VISIBLE);
        rv_ticket_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToCoupon();
            }
        });
        rv_ticket_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToAppointMent();
            }
        });
        rv_aetonation_appoinment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigate(mContext, ExplosionGoodListActivity.class);
            }
        });
        rv_ticket_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfigManager.AppConfigavigateToMultiple(mContext, 2, "现场活动");

            }
        });


    }

    /**
     * Opens CouponActivity when the coupon module is enabled in the app config, otherwise
     * CouponNotOpenActivity.
     */
    private void navigateToCoupon() {

        if (AppConfigManager.checkModuleStatus(AppConfigManager.MODULE_COUPON_TYPE_ID)) {
            mNavigator.navigate(mContext, CouponActivity.class);
        } else {
            mNavigator.navigate(mContext, CouponNotOpenActivity.class);
        }
    }

    /**
     * Opens the appointment goods list when that module is enabled, otherwise
     * AppointmentNotOpenActivity.
     */
    private void navigateToAppointMent() {

        if (AppConfigManager.checkModuleStatus(AppConfigManager.MODULE_APPOINTMENT_TYPE_ID)) {
            mNavigator.navigate(mContext, AppointGoodListActivity.class);
        } else {
            mNavigator.navigate(mContext, AppointmentNotOpenActivity.class);
        }

    }

    /**
     * Banner image: uses image list 14, falling back to list 13 only when list 14 is null, not
     * when it is empty. Only the first item's URL is loaded, at its actual size with a
     * placeholder. When the chosen list is null or empty, ticket_iv keeps its layout visibility.
     */
    private void getTicketBanneer() {

        ArrayList<CategoryItemData> mCategoryItemData = AppConfigManager.getImgListByItemName(14);
        if (mCategoryItemData == null) {
            mCategoryItemData = AppConfigManager.getImgListByItemName(13);

        }


        if (mCategoryItemData != null && mCategoryItemData.size() > 0) {
            ticket_iv.setVisibility(View.VISIBLE);
            String URL = mCategoryItemData.get(0).getImage_url();
            GlideUtil.loadImageWithActualSize(ticket_iv, URL, R.drawable.default_img_rectangle);
        }


    }


    /**
     * 校验用户是否可以获取门票
     */
    private void checkUserGetTicket() {
        String phone = ticket_mobile_tv.getText().toString();
        String code = ticket_v_code_tv.getText().toString();
        String realName = ticket_name_tv.getText().toString();
        String mobile;

        // A logged-in user is checked by the mobile stored on their account, so the guest form
        // fields are not validated at this step.
        if (UserManager.isLoginIn(mContext)) {
            mobile = UserManager.getUser(mContext).getMobile();
        } else {
            if ("先生".equals(waterSelect)) {
            }
            // Guests must pass three checks in order: a valid phone, then a non-empty code, then a
            // non-empty name. The first failure shows a toast and stops.
            if (HmUtil.isInvalidPhone(phone)) {
                HmUtil.showToast("请输入11位合法手机号码!");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                HmUtil.showToast("手机验证码不能为空!");
                return;
            }
            if (StringUtils.isEmpty(realName)) {
                HmUtil.showToast("姓名不能为空!");
                return;
            }
            mobile = phone;
        }

        // The eligibility check has three outcomes: "can" goes on to getTicket, "can not" does
        // nothing here, and "had" opens MyTicketActivity for a logged-in user or shows a dialog
        // asking a guest to log in.
        GetTicketManager.checkGetTicket(mContext, mobile, new GetTicketManager.ITicketStatus() {
            @Override
            public void onCanGetTicket() {
                getTicket();
            }

            @Override
            public void onCanNotGetTicket() {

            }

            @Override
            public void onHadGetTicket() {
                if (UserManager.isLoginIn(mContext)) {
                    mNavigator.navigate(mContext, MyTicketActivity.class);

                } else {
                    showDlagToLogin();
                }
            }
        });

    }


    /**
     * Submits the request from the form fields, read again rather than passed from
     * checkUserGetTicket. Phone, code and name are validated again, and the first failure stops
     * the submit. The address is sent as typed, even when empty.
     */
    private void getTicket() {
        String phone = ticket_mobile_tv.getText().toString();
        String code = ticket_v_code_tv.getText().toString();
        String realName = ticket_name_tv.getText().toString();
        String Address = ticket_address_tv.getText().toString();
        int sex;
        if ("先生".equals(waterSelect)) {
            sex = 1;
        } else {
            sex = 0;
        }
        if (HmUtil.isInvalidPhone(phone)) {
            HmUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            HmUtil.showToast("手机验证码不能为空!");
            return;
        }
        if (StringUtils.isEmpty(realName)) {
            HmUtil.showToast("姓名不能为空!");
            return;
        }

        // On success a logged-in user gets a toast and MyTicketActivity, and a guest goes to
        // GetTicketSuccessActivity. On failure the manager's reason text is shown as a toast.
        GetTicketManager.getTicket(mContext, phone, code, realName, sex, Address, new GetTicketManager.IGetTicketResult() {
            @Override
            public void onGetTicketSuccess() {
                if (UserManager.isLoginIn(mContext)) {

                    HmUtil.showToast("恭喜您已索票成功！");
                    mNavigator.navigate(mContext, MyTicketActivity.class, true);
                } else {
                    mNavigator.navigate(mContext, GetTicketSuccessActivity.class, true);
                }

            }

            @Override
            public void onGetTicketFailed(String reason) {

                HmUtil.showToast(reason);
            }
        });


    }


    /**
     * 获取验证码
     */
    private void getFetchsms() {
        // The phone is checked before any request, so an invalid number only shows a toast and
        // never reaches the server.
        String mobile = ticket_mobile_tv.getText().toString();
        if (HmUtil.isInvalidPhone(mobile)) {
            HmUtil.showToast("请输入正确的手机号码");
        } else {

            // FORCE_UPDAE cache ploy and a dialog-style loading indicator are set for this
            // request, built on this fragment's context.
            ApiHelper helper = new ApiHelper.Builder()
                    .cachePloy(CachePloy.FORCE_UPDAE)
                    .loadingType(LoadingType.DIALOG_LOADING)
                    .context(getContext())
                    .build();
            helper.fetch(new UserRepository().fetchVerificationCode(mobile, 3), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                @Override
                public void onError(HttpError httpError) {
                    // Errors without a message show nothing, so a failed send may end silently.
                    if (httpError != null && httpError.getErrorMessage() != null) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                }

                @Override
                public void onSuccess(BaseBeanWrap baseBeanWrap) {
                    // The countdown starts only when the response reports success; otherwise the
                    // server's reason is shown and the button stays enabled.
                    if (baseBeanWrap.isRequestSuccess()) {
                        // 60000 ms in total with a tick every 1000 ms, so the button counts down
                        // about 60 times before onFinish.
                        MyCount mc = new MyCount(60000, 1000);
                        mc.start();
                        HmUtil.showToast("验证码已经发送");
                    } else {
                        HmUtil.showToast(baseBeanWrap.getReason());
                    }
                }
            });
        }
    }

    /**
     * Countdown on the SMS button. Each tick disables the button and shows the whole seconds left,
     * and onFinish enables it again and restores its original label.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ticket_get_sms_btn.setEnabled(false);
            // Integer division drops the fraction, so 59999 ms left shows "59秒", and under a
            // second left shows "0秒".
            ticket_get_sms_btn.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            ticket_get_sms_btn.setEnabled(true);
            ticket_get_sms_btn.setText("获取验证码");
        }
    }


    /**
     * Shown when the mobile number already has a ticket but the user is a guest. Confirm starts
     * login, whose callback opens MyTicketActivity, and then dismisses the dialog; cancel only
     * dismisses it.
     */
    private void showDlagToLogin() {
        alertDialog = AlertUtil.buildNormalAlert(mContext, "提示");
        alertDialog.setConfirmText("登录");
        alertDialog.setCancelText("取消");
        alertDialog.setContentText("您的手机号码已经有索票信息，登录后，即可查看您的门票。");

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, MyTicketActivity.class);
                    }
                }, LoginActivity.class);
                alertDialog.dismiss();

            }
        });
        alertDialog.show();
    }

    /**
     * Builds and shows the share sheet from mshareDetaInfo. A custom "复制链接" entry with its own
     * icon runs setcapy. The title and text fall back to fixed strings when the config values are
     * empty. The same jump URL is used as title URL, content URL and site URL, and the app name is
     * the site label.
     */
    public void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        String url = mshareDetaInfo.getJump_url();
        Bitmap enableLogo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_capy);
        String label = "复制链接";
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                setcapy();


            }
        };
        oks.setCustomerLogo(enableLogo, label, listener);


        if (TextUtils.isEmpty(mshareDetaInfo.getTitle())) {
            oks.setTitle("家居采购，就来星河展会");
        } else {
            oks.setTitle(mshareDetaInfo.getTitle());
        }
        oks.setTitleUrl(url);
        // text是分享文本
        if (TextUtils.isEmpty(mshareDetaInfo.getContent())) {
            oks.setText("引领家居生活，进入星河展会时代");
        } else {
            oks.setText(mshareDetaInfo.getContent());
        }

        oks.setImageUrl(mshareDetaInfo.getShowwindow_image_url());
        oks.setUrl(url);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(mContext);
    }

    /**
     * Copies the share jump URL to the system clipboard as plain text labelled with the app's
     * display name, then confirms with a toast.
     */
    private void setcapy() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(mContext.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("星河展会", mshareDetaInfo.getJump_url());
        clipboard.setPrimaryClip(clip);
        HmUtil.showToast("复制链接成功");
    }

}
