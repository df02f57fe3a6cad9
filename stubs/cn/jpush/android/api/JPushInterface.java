// Stand-in for the JPush SDK (not served by any registry, needs native libs and the push service): the members this app calls.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 极光推送接口（替身）。这里连不上推送服务：推送开关状态照常记录，
 * setAlias 在主线程回调 6002（设置超时）而不是成功。
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    /** JPush 错误码：设置超时（连不上推送服务）。 */
    private static final int ERROR_TIMEOUT = 6002;

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    /** The alias last asked for through setAlias (it is never confirmed). */
    public static volatile String sLastAlias;
    /** True after stopPush until resumePush. */
    public static volatile boolean sPushStopped;

    private JPushInterface() {
    }

    /** 页面统计：进入页面。 */
    public static void onResume(Context context) {
    }

    /** 页面统计：离开页面。 */
    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        sLastAlias = alias;
        Log.i(TAG, "setAlias " + alias + ": no push service, reported as timeout " + ERROR_TIMEOUT);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(ERROR_TIMEOUT, alias, null);
                }
            });
        }
    }

    public static void stopPush(Context context) {
        // Only a flag is set; JPush's stopPush also stops the push service, so no pushes arrive
        // until resumePush.
        sPushStopped = true;
        Log.i(TAG, "stopPush");
    }

    public static void resumePush(Context context) {
        // Only clears the flag; nothing is restarted, since no push service runs here.
        sPushStopped = false;
        Log.i(TAG, "resumePush");
    }

    /** 推送通知从不由替身发出，这里只按 id 从通知栏清除。 */
    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}
