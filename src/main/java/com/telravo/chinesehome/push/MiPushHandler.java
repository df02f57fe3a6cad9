/*
 * Turns a raw push payload into a screen launch. handleMessage takes the message object's text and
 * passes it to handlePushMessage, which is also callable statically. handlePushMessage reads a
 * type code after "t=" and optional content after "c=", and keeps them in a MiPushMessage. It then
 * picks a target activity by type, attaches the content as an extra, and starts it. The
 * login-gated types are different: they start their screen from a callback instead.
 */
package com.telravo.chinesehome.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telravo.chinesehome.HomeTabbarActivity;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.coupon.activity.CouponActivity;
import com.telravo.chinesehome.express.activity.LuckyDrawListActivity;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MessageDetailActivity;
import com.telravo.chinesehome.user.activity.lottery.MyLotteryActivity;

/**
 * 小米推送信息处理器
 */

public class MiPushHandler extends Handler {

    private Context mContext;

    public MiPushHandler(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Runs on the handler's looper thread; messages with a null obj are ignored, and an empty
     * message id is passed on.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Object obj = msg.obj;
        if (obj != null) {
            String message = obj.toString();
            handlePushMessage(mContext, message,"");
        }
    }

    /**
     * 处理小米push消息,启动相应的activity
     * @param context
     * @param message
     */
    public static void handlePushMessage(Context context, String message,String message_id) {
        // An empty or null payload does nothing. Otherwise "t=" is assumed to come before "c=",
        // with exactly one separator character between the type value and "c=".
        if (!TextUtils.isEmpty(message)) {
            MiPushMessage miPushMessage = new MiPushMessage();
            int t_start = message.indexOf("t=");
            int c_start = message.indexOf("c=");
            // Trace for "t=1,c=42": t_start=0 and c_start=4, so t=substring(2,3)="1" and
            // c=substring(6)="42". With no "c=", c_start is -1, t takes the rest of the string,
            // and c stays null. A payload that starts with "c=" also takes this branch, because
            // c_start is 0.
            if(c_start > 0){
                miPushMessage.t = message.substring(t_start + 2, c_start - 1);
                miPushMessage.c = message.substring(c_start + 2);
            }else{
                miPushMessage.t = message.substring(t_start + 2);
            }

            if (miPushMessage != null) {
                String t = miPushMessage.t;
                String c = miPushMessage.c;
                Intent intent = null;
                // Type values are compared as exact strings, so "01" matches nothing. An unknown
                // type leaves intent null, and nothing is started.
                if("1".equals(t)){
                    intent = new Intent(context, AppointGoodDetailActivity.class);
                    // If c is null or not a number, the exception is caught and the id falls back
                    // to 0, which is then sent as the string "0".
                    int good_id = 0;
                    try {
                        good_id =Integer.valueOf(c);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("home_express_pojo_flag",""+good_id);
                    // Every branch sets FLAG_ACTIVITY_NEW_TASK because the context may not be an
                    // Activity. CLEAR_TOP reuses an existing instance of the target in that task.
                    intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else if("2".equals(t)){
                    intent = new Intent(context, WebViewActivity.class);
                    intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle =new Bundle();
                    if(!TextUtils.isEmpty(c)){
                        if(!c.contains("http")){
                            c ="http://"+c;
                        }
                        bundle.putString("home_express_pojo_flag",c);
                    }
                    intent.putExtras(bundle);
                }else if("21".equals(t)){
                    // Logged-in users go straight to the list. Otherwise the callback starts the
                    // activity itself and intent stays null, so the final start is skipped.
                    if(UserManager.isLoginIn(context)){
                        intent = new Intent(context, LuckyDrawListActivity.class);
                        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }else{
                        // 从 Application 打开登录页，需要新的任务栈
                        Navigator.DEFAULT.navigateNeedLogins(context, new ICallback() {
                            @Override
                            public void call() {
                                Intent intent = new Intent(context, LuckyDrawListActivity.class);
                                intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }
                        }, LoginActivity.class,false,true);
                    }
                }else if("22".equals(t)){
                    // Unlike type 21, this branch never checks the login state here and always
                    // routes through navigateNeedLogins with a self-starting callback.
                    Navigator.DEFAULT.navigateNeedLogins(context, new ICallback() {
                        @Override
                        public void call() {
                            Intent intent = new Intent(context, CouponActivity.class);
                            intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    }, LoginActivity.class,false,true);
                }else if("50".equals(t)){
                    intent=new Intent(context, HomeTabbarActivity.class);
                    // Tab index 0 is passed so the home activity opens on its first tab.
                    intent.putExtra("select_tab_flag",0);
                    intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else if("54".equals(t)){
                    intent=new Intent(context, ExplosionGoodDetailActivity.class);
                    // Content is passed as the raw string, unlike types 52 and 53, which convert
                    // it to an Integer.
                    intent.putExtra("home_express_pojo_flag",c);
                    intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else if("53".equals(t)){
                    intent=new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("series_id",Integer.valueOf(c));
                    intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else if("52".equals(t)){
                    intent=new Intent(context, TopicDetailsActivity.class);
                    intent.putExtra("topice_id",Integer.valueOf(c));
                    intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else if("51".equals(t)){
                    intent=new Intent(context, MessageDetailActivity.class);
                    intent.putExtra("message_detail_id",c);
                    intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else if("55".equals(t)){
                    intent=new Intent(context, MyLotteryActivity.class);
                    intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }

    }


}
