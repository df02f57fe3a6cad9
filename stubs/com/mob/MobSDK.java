// Stand-in for Mob MobSDK (not served by any registry, needs network and an app key): the members this app calls.
package com.mob;

import android.content.Context;
import android.util.Log;

/**
 * Mob 平台初始化（替身），只写日志。
 */
public class MobSDK {
    private static final String TAG = "MobSDK";

    private MobSDK() {
    }

    public static void init(Context context) {
        // Only logs here; the real MobSDK.init initializes the Mob services.
        Log.i(TAG, "init (stand-in, no Mob services)");
    }
}
