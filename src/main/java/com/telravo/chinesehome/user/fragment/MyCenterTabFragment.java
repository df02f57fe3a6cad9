/*
 * Builds the "my center" tab: initView looks up the views, styles two count badges, fades in a
 * second title bar as the page scrolls, and wires a click listener onto each entry row, then draws
 * the user state once through setUserInfo. setUserInfo is the one place that paints user data:
 * avatar, blurred header background, title text, room and picture counts, badge numbers, unread
 * dot and coupon line. It reads from UserManager and AppUserMessageManager. onEvent calls it again
 * after login, logout, release and message-info events, and onResume calls it when nobody is
 * logged in; for a logged-in user onResume calls AppUserMessageManager.fetch instead. Blurred
 * backgrounds are built on a plain background thread and handed back to the main thread before
 * img_bg is touched.
 */
package com.telravo.chinesehome.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.App;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.event.release.user.UpdateUserMessageInfo;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserMessageWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.event.LoginEvent;
import com.telravo.chinesehome.library.base.event.LoginQuitEvent;
import com.telravo.chinesehome.library.base.event.ReleaseEvent;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.AlertUtil;
import com.telravo.chinesehome.library.base.util.FastBlurUtil;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.ScreenUtil;
import com.telravo.chinesehome.library.base.widget.image.CircleImageView;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MessagesActivity;
import com.telravo.chinesehome.user.activity.MyCouponActivity;
import com.telravo.chinesehome.user.activity.MyOrderActivity;
import com.telravo.chinesehome.user.activity.MyTicketActivity;
import com.telravo.chinesehome.user.activity.PersonAppointmentActivity;
import com.telravo.chinesehome.user.activity.PersonCollectionActivity;
import com.telravo.chinesehome.user.activity.PersonalHomePageActivity;
import com.telravo.chinesehome.user.activity.SettingActivity;
import com.telravo.chinesehome.user.activity.paycoupon.MyPayCouponActivity;
import com.telravo.chinesehome.user.activity.privilege.MyDepositOrderActivity;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * TabBar -- 我的
 */
public class MyCenterTabFragment extends BaseFragment {
    private LinearLayout ll_center_comments;
    private RelativeLayout rl_personal_collection;
    private RelativeLayout rl_personal_appointment;
    private RelativeLayout rl_personal_messages;
    private RelativeLayout rl_personal_coupon;
    private RelativeLayout rl_customer_service;
    private LinearLayout ll_beaful_pic;
    private LinearLayout ll_all_house;
    private LinearLayout ll_center_pay;

    private LinearLayout ll_order_toreview;
    private LinearLayout ll_all_order;
    private LinearLayout ll_to_pay;

    /**
     * Counts shown under the header: setUserInfo writes getMito into tv_mto_num and getHouse into
     * tv_house_num, or "0" for both when nobody is logged in.
     */
    private TextView tv_mto_num;
    private TextView tv_house_num;
    private ImageView ic_center_setting;
    private ImageView img_center_messages;
    private RelativeLayout rl_person_homepage;
    private CircleImageView img_head;
    private TextView tv_personal_home_page;
    /**
     * Unread-message dot; setUserInfo makes it visible only when the info map reports unread
     * messages as the string "1".
     */
    private ImageView img_red_tip;
    private RelativeLayout rl_personal_ticket;
    private TextView tv_coupon_num;
    private FrameLayout fr_head_line;

    /**
     * Count badges drawn over the pay and comment entries; setUserInfo sets their numbers from the
     * info map, or 0 when nobody is logged in.
     */
    private Badge pay_badgeview;
    private Badge comments_badgeview;
    private RelativeLayout rl_my_order;

    private RelativeLayout rl_my_earest_order;
    private RelativeLayout rl_my_pay_coupon;

    private NestedScrollView nestedScrollView;

    /**
     * The fading title bar: its alpha follows the vertical scroll offset, and ic_gradient_setting
     * is clickable only once that alpha passes 0.5.
     */
    private RelativeLayout rl_gradient;
    private LinearLayout li_title_view;
    private ImageView ic_gradient_setting;

    @Override
    public int getInflateLayoutId() {
        // Every id looked up in initView must exist in this layout, since findViewById returns
        // null for an id it cannot find and the casts and listener calls below would then fail.
        return R.layout.fragment_mycenter_home_tab_layout;
    }

    /**
     * The scroll listener registered below is NestedScrollView's own listener from the support
     * library, so it works on every API level the app supports.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        rl_personal_collection = (RelativeLayout)view.findViewById(R.id.rl_personal_collection);
        rl_personal_appointment = (RelativeLayout)view.findViewById(R.id.rl_personal_appointment);
        rl_personal_messages = (RelativeLayout)view.findViewById(R.id.rl_personal_messages);
        rl_personal_coupon = (RelativeLayout)view.findViewById(R.id.rl_personal_coupon);
        rl_personal_ticket = (RelativeLayout)view.findViewById(R.id.rl_personal_ticket);
        rl_customer_service = (RelativeLayout)view.findViewById(R.id.rl_customer_service);
        ll_center_comments=(LinearLayout)view.findViewById(R.id.ll_center_comments);
        ll_beaful_pic=(LinearLayout)view.findViewById(R.id.ll_beaful_pic);
        ll_all_house=(LinearLayout)view.findViewById(R.id.ll_all_house);
        ll_center_pay=(LinearLayout)view.findViewById(R.id.ll_center_pay);
        ll_order_toreview=(LinearLayout)view.findViewById(R.id.ll_order_toreview);
        ll_all_order=(LinearLayout)view.findViewById(R.id.ll_all_order);
        ll_to_pay=(LinearLayout)view.findViewById(R.id.ll_to_pay);

        tv_mto_num=(TextView)view.findViewById(R.id.tv_mto_num);
        tv_house_num=(TextView)view.findViewById(R.id.tv_house_num);
        ic_center_setting=(ImageView)view.findViewById(R.id.ic_center_setting);
        img_center_messages=(ImageView)view.findViewById(R.id.img_center_messages);
        rl_person_homepage=(RelativeLayout)view.findViewById(R.id.rl_person_homepage);
        img_head=(CircleImageView)view.findViewById(R.id.img_head);
        tv_personal_home_page=(TextView)view.findViewById(R.id.tv_personal_home_page);
        img_red_tip=(ImageView)view.findViewById(R.id.img_red_tip);
        tv_coupon_num=(TextView)view.findViewById(R.id.tv_coupon_num);
        rl_my_order=(RelativeLayout)view.findViewById(R.id.rl_my_order);

        rl_my_earest_order=(RelativeLayout)view.findViewById(R.id.rl_my_earest_order);
        rl_my_pay_coupon=(RelativeLayout)view.findViewById(R.id.rl_my_pay_coupon);
        nestedScrollView = (NestedScrollView)view.findViewById(R.id.nestedScrollView);
        li_title_view = (LinearLayout)view.findViewById(R.id.li_title_view);

        rl_gradient = (RelativeLayout)view.findViewById(R.id.rl_gradient);
        ic_gradient_setting = (ImageView)view.findViewById(R.id.ic_gradient_setting);

        // Both badges get the same styling. The true flags mark the text size and offset as scaled
        // units rather than raw pixels. The badge sits at the top-end corner of its target, moved
        // 6 units on the vertical axis.
        comments_badgeview = new QBadgeView(mContext);
        comments_badgeview.bindTarget(ll_center_comments);
        comments_badgeview.setShowShadow(false);
        comments_badgeview.setBadgeTextSize(8, true);
        comments_badgeview.setBadgeGravity(Gravity.TOP|Gravity.END);
        comments_badgeview.setGravityOffset(0, 6, true);

        // Same settings as the comments badge above; keep the two in step so the pay and comment
        // badges match.
        pay_badgeview = new QBadgeView(mContext);
        pay_badgeview.bindTarget(ll_center_pay);
        pay_badgeview.setShowShadow(false);
        pay_badgeview.setBadgeTextSize(8, true);
        pay_badgeview.setBadgeGravity(Gravity.TOP|Gravity.END);
        pay_badgeview.setGravityOffset(0, 6, true);

        // img_bg is assigned here, before the setUserInfo call at the end of initView, because
        // setUserInfo may start a thread that writes to it.
        img_bg = (ImageView)view.findViewById(R.id.img_bg);

        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every entry in initView follows this form: the navigation sits inside an
                // ICallback given to navigateNeedLogin together with LoginActivity.class, so the
                // login gate lives in Navigator and not in this fragment. New entries should
                // follow the same form.
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        PersonalHomePageActivity.jump(mContext, 0);
                    }
                }, LoginActivity.class);
            }
        });

        // Fires on every scroll step. It recomputes alpha from the absolute offset, so the bar's
        // look depends only on where the page is, not on scroll direction.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //处理y轴
                float thresholdValue = ScreenUtil.getScreenWidth(mContext) * 0.55F / 2.0F;
                // Example: on a screen 1080 pixels wide the threshold is 1080 × 0.55 / 2 = 297, so
                // scrollY 0 gives alpha 0, scrollY 148.5 gives 0.5 and scrollY 297 gives 1.
                float alpha = scrollY / thresholdValue;
                rl_gradient.setAlpha(alpha);
                // Example with the 297 threshold: the settings icon in the fading bar becomes
                // clickable only once scrollY passes 148.5. This keeps a barely visible icon from
                // taking taps.
                ic_gradient_setting.setClickable(alpha > 0.5);
            }
        });

        // Opens SettingActivity, as ic_center_setting below does, so the setting stays reachable
        // both from the header and from the faded-in bar.
        ic_gradient_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, SettingActivity.class);
                    }
                }, LoginActivity.class);

            }
        });


        //我的定金单进入
        rl_my_earest_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deposit orders; like every entry here it goes through the login gate before
                // opening MyDepositOrderActivity.
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, MyDepositOrderActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        rl_my_pay_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, MyPayCouponActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        //订单入口
        rl_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        // Opens MyOrderActivity with no bundle, unlike the three order shortcuts
                        // further down, which each pass a position flag.
                        mNavigator.navigate(mContext, MyOrderActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        //设置
        ic_center_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, SettingActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        //消息
        img_center_messages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        // Opens the same MessagesActivity as the rl_personal_messages row further
                        // down.
                        mNavigator.navigate(mContext, MessagesActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        //个人主页
        rl_person_homepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        // Same destination and argument as the img_head click above. The
                        // picture-count entry below also uses 0.
                        PersonalHomePageActivity.jump(mContext, 0);
                    }
                }, LoginActivity.class);

            }
        });
        //美图
        ll_beaful_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        PersonalHomePageActivity.jump(mContext, 0);
                    }
                }, LoginActivity.class);

            }
        });
        //所有房间入口,
        ll_all_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        // The room-count entry is the only jump in this fragment that passes 1;
                        // the head, homepage and picture entries pass 0.
                        PersonalHomePageActivity.jump(mContext, 1);
                    }
                }, LoginActivity.class);

            }
        });
        //我的收藏入口
        rl_personal_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, PersonCollectionActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        //预约记录
        rl_personal_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, PersonAppointmentActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        //我的消息
        rl_personal_messages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, MessagesActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        //我的卡券
        rl_personal_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, MyCouponActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        //我的专属优惠
        rl_personal_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        mNavigator.navigate(mContext, MyTicketActivity.class);
                    }
                }, LoginActivity.class);
            }
        });
        //待评价页面入口
        ll_order_toreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        // Three shortcuts open MyOrderActivity with the int key
                        // "my_order_postion_flag": 0 from ll_all_order, 1 from ll_to_pay and 2
                        // from this one. The key spelling must match the one the activity reads.
                        Bundle bundle =new Bundle();
                        bundle.putInt("my_order_postion_flag", 2);
                        mNavigator.navigate(mContext,bundle, MyOrderActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        //所有订单页面入口
        ll_all_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        Bundle bundle =new Bundle();
                        bundle.putInt("my_order_postion_flag", 0);
                        mNavigator.navigate(mContext,bundle, MyOrderActivity.class);
                    }
                }, LoginActivity.class);

            }
        });
        //待付款页面入口
        ll_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        Bundle bundle =new Bundle();
                        bundle.putInt("my_order_postion_flag", 1);
                        mNavigator.navigate(mContext,bundle, MyOrderActivity.class);
                    }
                }, LoginActivity.class);
            }
        });
        //客服电话
        rl_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No login gate here: the dial prompt is shown to anyone, logged in or not.
                promptCallService();
            }
        });

        // Runs last, so every view and both badges already exist when the user state is painted
        // for the first time.
        setUserInfo();
    }

    /**
     * 适配各版本的默认headbg
     */
    private void setupDefaultHeaderImage() {
        // Below API 19 the drawable is shown as is. From 19 up it is blurred first, off the main
        // thread.
        if (android.os.Build.VERSION.SDK_INT <19) {
            img_bg.setImageResource(R.drawable.img_default_head_bg);
        }else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decoding and blurring run on this background thread, so the main thread does
                    // not stall while the bitmap is built.
                    final Bitmap rawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_default_head_bg);
                    // Blur radius 8, the same radius getBitmapFromNet passes for avatar
                    // backgrounds, so default and user backgrounds look alike.
                    final Bitmap blurBitmap = FastBlurUtil.rsBlur(mContext, rawBitmap, 8);
                    // Views may only be changed on the main thread; posting through img_head's
                    // queue hands the bitmap back there before img_bg is set.
                    img_head.post(new Runnable() {
                        @Override
                        public void run() {
                            img_bg.setImageBitmap(blurBitmap);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 打电话.
     */
    private void promptCallService() {
        // A new dialog is built on each tap and kept in the alertDialog field, so the listeners
        // below can dismiss that same instance.
        alertDialog = AlertUtil.buildNormalAlert(mContext, "提示");
        alertDialog.setConfirmText("呼叫");
        alertDialog.setCancelText("取消");
        alertDialog.setContentText("确定拨打客服电话？");
        // Cancelling, for example with back or an outside tap, just dismisses; nothing is dialled.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to press call, and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                // Starts the dialer in a new task rather than on top of this fragment's activity
                // stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Holds the dialog most recently built by promptCallService; each call replaces it.
     */
    SweetAlertDialog alertDialog;

    private ImageView img_bg;

    /**
     * Fills img_bg from the avatar url. Below API 19 GlideUtil loads it unblurred. From 19 up,
     * getUrlBitmapWithCrop with 8 runs on a new thread and the result is set on the main thread.
     */
    public void getBitmapFromNet(final String url) {
        if (android.os.Build.VERSION.SDK_INT <19) {
            GlideUtil.loadImage(img_bg, url);
        }else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap urlBitmap = FastBlurUtil.getUrlBitmapWithCrop(url, 8);
                    // Hands the bitmap back through App.runOnUIThread, because img_bg must not be
                    // changed from the worker thread.
                    App.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            img_bg.setImageBitmap(urlBitmap);
                        }
                    });
                }
            }).start();
        }
    }


    @Override
    public void onEvent(Object eventType) {
        // Base handling runs first, then this class reacts only to the event types below.
        super.onEvent(eventType);

        // A null event is ignored. Any type not listed below falls through without redrawing.
        if(eventType == null) {
            return;
        }else if(eventType instanceof LoginEvent
                || eventType instanceof LoginQuitEvent
                || eventType instanceof ReleaseEvent) {
            // Login, logout and release events all repaint, so the header flips between the
            // logged-in and logged-out states without reopening the tab.
            setUserInfo();
        }else if(eventType instanceof UpdateUserMessageInfo) {
            setUserInfo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-in user triggers a fetch and no redraw here; the counts on screen change when
        // setUserInfo next runs, for instance from an UpdateUserMessageInfo event. A logged-out
        // user is redrawn at once.
        if(UserManager.isLoginIn()) {
            AppUserMessageManager.fetch(UserManager.getUserIdStr());
        }else
            setUserInfo();
    }

    /**
     * 设置用户信息.
     */
    private void setUserInfo() {
        // Two separate checks feed this method: the stored User decides the avatar and title text,
        // while UserManager.isLoginIn decides the counts, badges and coupon line.
        User mUser = UserManager.getUser(mContext);
        // A user without a user id is treated like no user at all and only gets the default
        // blurred background.
        if(mUser != null && mUser.getUser_id() != null) {

            // With an avatar url, the url is used twice: once as the round avatar and once for the
            // blurred background. Without one, the default background is used and img_head is left
            // as it was.
            if (mUser.getUser_head_url() != null) {
                GlideUtil.loadImageWithCircle(img_head, mUser.getUser_head_url());
                getBitmapFromNet(mUser.getUser_head_url());
            }else {
                setupDefaultHeaderImage();
            }

            // The title is the nickname plus "个人主页"; with no nickname it falls back to the mobile
            // number passed through HmUtil.hidlenMobile4Among.
            if(mUser.getUser_nickname() != null)
                tv_personal_home_page.setText(mUser.getUser_nickname() + "个人主页");
            else
                tv_personal_home_page.setText(HmUtil.hidlenMobile4Among(mUser.getMobile()) + "个人主页");
        }else {
            setupDefaultHeaderImage();
        }

        // Counts come from the cached wrap for the current user id, not from the User object
        // above.
        if(UserManager.isLoginIn()) {
            UserMessageWrap messageWrap = AppUserMessageManager.getUserMessageWrap(UserManager.getUserIdStr());
            // When no wrap is cached yet, nothing in this block changes, so whatever was drawn
            // before stays on screen.
            if(messageWrap != null) {
                //用户房间数
                tv_house_num.setText(messageWrap.getInfoMap().getHouse()+"");
                //用户美图数
                tv_mto_num.setText(messageWrap.getInfoMap().getMito()+"");
                //待付款订单
                pay_badgeview.setBadgeNumber(messageWrap.getInfoMap().getWait_buyer_pay());
                //待评价订单
                comments_badgeview.setBadgeNumber(messageWrap.getInfoMap().getWait_buyer_comment());
                //通知消息
                if(messageWrap.getInfoMap() != null && "1".equals(messageWrap.getInfoMap().getUnread_msg_exist())) {
                    // Compared as "1".equals(...), so a null flag hides the dot instead of
                    // throwing.
                    img_red_tip.setVisibility(View.VISIBLE);
                } else {
                    img_red_tip.setVisibility(View.GONE);
                }
                //可用优惠券
                tv_coupon_num.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the font tag into a red span around the coupon count inside
                // the "共 … 张可用" line.
                tv_coupon_num.setText(Html.fromHtml("共<font color='red'> "+messageWrap.getInfoMap().getAvailable_coupon()+" </font>张可用"));
            }
        }else {
            // Logged-out reset: dot hidden, both badges set to 0, "未登录" as the title and the
            // default avatar. This undoes everything the logged-in branch may have set.
            img_red_tip.setVisibility(View.GONE);
            pay_badgeview.setBadgeNumber(0);
            comments_badgeview.setBadgeNumber(0);
            tv_personal_home_page.setText("未登录");
            img_head.setImageResource(R.drawable.default_head_img);
            //用户房间数
            tv_house_num.setText("0");
            //用户美图数
            tv_mto_num.setText("0");
            //可用优惠券
            tv_coupon_num.setVisibility(View.VISIBLE);
            // Shows "--" in red in place of a number, since there is no coupon count without a
            // user.
            tv_coupon_num.setText(Html.fromHtml("共<font color='red'> -- </font>张可用"));


        }
    }
}
