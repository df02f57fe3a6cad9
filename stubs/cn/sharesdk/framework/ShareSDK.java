// Stand-in for Mob ShareSDK (not served by any registry, needs network, an app key and the target apps): the members this app calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

/**
 * ShareSDK 入口（替身）。
 */
public class ShareSDK {
    private static final String TAG = "ShareSDK";

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
        // Only logs; ShareSDK's initSDK prepares the SDK and its platforms.
        Log.i(TAG, "initSDK (stand-in, no share platforms available)");
    }

    /** 按平台名（如 WechatMoments.NAME）取平台对象。 */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(context, name);
    }
}
