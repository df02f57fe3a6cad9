/*
 * Broadcast receiver that acts on the intent action. Command results pass a non-empty reg id to
 * MiPushManager.register, received messages are queued to App's MiPushHandler, and arrivals and
 * errors are only logged. The handler is looked up when each message arrives, so a message that
 * comes before the handler exists is dropped, not kept for later.
 */
package com.telravo.chinesehome.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.telravo.chinesehome.App;

/**
 * 小米推送消息接收器
 * 推送服务以广播送来：注册结果(reg id) 和 推送消息(内容为 t=类型&c=内容)。
 * reg id 交给 MiPushManager 记录并上报服务端；消息交给 App 中的 MiPushHandler 在主线程打开对应页面。
 */
public class MiPushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "MiPushMessageReceiver";

    /**
     * 透传消息、通知到达、通知点击
     */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    /**
     * 注册等命令的结果
     */
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.COMMAND_RESULT";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    /**
     * 消息内容，如 t=53&c=12
     */
    public static final String EXTRA_CONTENT = "content";
    /**
     * 注册成功返回的 reg id
     */
    public static final String EXTRA_REG_ID = "reg_id";
    /**
     * 通知是否被点击(true 时打开页面，否则只是到达)
     */
    public static final String EXTRA_CLICKED = "clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action cannot be dispatched and is ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_COMMAND_RESULT.equals(action)) {
            // Every command result is treated as a registration. When the reg_id extra is missing,
            // the value is null and onCommandResult skips it.
            onCommandResult(context, intent.getStringExtra(EXTRA_REG_ID));
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            // 透传消息或点击的通知
            if (intent.getBooleanExtra(EXTRA_CLICKED, true)) {
                // getBooleanExtra defaults to true, so a message without the clicked extra, such
                // as a pass-through message, is handled. Only an explicit false is ignored.
                handleMessage(intent.getStringExtra(EXTRA_CONTENT));
            }
        } else if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            // Arrival alone opens nothing; a page opens only from the click broadcast.
            Log.i(TAG, "notification arrived: " + intent.getStringExtra(EXTRA_CONTENT));
        } else if (ACTION_ERROR.equals(action)) {
            Log.w(TAG, "push error: " + intent.getExtras());
        }
    }

    /**
     * 注册成功，记录 reg id 并上报
     */
    private void onCommandResult(Context context, String regId) {
        if (!TextUtils.isEmpty(regId)) {
            // Passes the application context, which outlives this receiver call, instead of the
            // receiver's own context.
            MiPushManager.register(context.getApplicationContext(), regId);
        }
    }

    /**
     * 交给 MiPushHandler 处理
     */
    private void handleMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        MiPushHandler handler = App.getHandler();
        // The handler may not exist yet. In that case the message is logged and lost, not retried.
        if (handler == null) {
            Log.w(TAG, "MiPushHandler not ready, message dropped: " + content);
            return;
        }
        // Message.obtain takes a Message from the shared pool. The raw content string goes in obj
        // for the handler to parse.
        Message message = Message.obtain();
        message.obj = content;
        // sendMessage only queues the message. The handler processes it later on its own thread,
        // after onReceive has returned.
        handler.sendMessage(message);
    }
}
