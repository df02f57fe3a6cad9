// Stand-in for the Baidu Map SDK 3.x+ (not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

/**
 * 地图 SDK 初始化（替身）：没有原生库可加载，只写日志。
 */
public class SDKInitializer {
    private static final String TAG = "SDKInitializer";

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        Log.i(TAG, "initialize (stand-in, no native map library) " + context);
    }
}
