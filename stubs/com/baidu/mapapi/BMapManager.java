// Stand-in for the Baidu Map SDK 2.x (not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

/**
 * 地图引擎管理类（替身）。这里没有原生地图引擎，init 只记下监听器并写日志，不会回调网络/授权状态。
 */
public class BMapManager {
    private static final String TAG = "BMapManager";

    private final Context mContext;
    private MKGeneralListener mGeneralListener;

    public BMapManager(Context context) {
        mContext = context;
    }

    /**
     * Accepts the listener; there is no key check or network probe here, so it is never called back.
     */
    public boolean init(MKGeneralListener listener) {
        mGeneralListener = listener;
        Log.i(TAG, "init (stand-in, no map engine) context=" + mContext);
        return true;
    }
}
