// Stand-in for the Baidu Location SDK (not served by any registry, needs native libs and a device): the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位客户端（替身）。这里没有定位服务，start() 之后不会自行产生定位结果；
 * 测试可调用 {@link #deliver(BDLocation)}，把一个定位结果交给所有已启动客户端的监听器。
 */
public class LocationClient {
    private static final String TAG = "LocationClient";

    /** Clients between start() and stop(); deliver() goes to these. */
    private static final List<LocationClient> sStartedClients = new CopyOnWriteArrayList<LocationClient>();

    private final Context mContext;
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private final List<BDAbstractLocationListener> mAbstractListeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption mOption;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mAbstractListeners.contains(listener)) {
            mAbstractListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!sStartedClients.contains(this)) {
            sStartedClients.add(this);
        }
        Log.i(TAG, "start (stand-in: no location service, fixes come only from LocationClient.deliver) " + mOption);
    }

    public void stop() {
        sStartedClients.remove(this);
        Log.i(TAG, "stop");
    }

    /**
     * Asks for a fix now. Returns 0 when the request is taken, 1 when the client is not started
     * (the SDK's codes); either way no fix arrives unless a test delivers one.
     */
    public int requestLocation() {
        return sStartedClients.contains(this) ? 0 : 1;
    }

    /**
     * Test hook: hands {@code location} to the listeners of every started client, on the calling
     * thread, as the location service would. The location's coordinate type is filled from the
     * client's option when the location has none.
     */
    public static void deliver(BDLocation location) {
        for (LocationClient client : sStartedClients) {
            client.dispatch(location);
        }
    }

    private void dispatch(BDLocation location) {
        // Only the coordinate-type label is filled in here; the latitude and longitude pass
        // through unchanged, whereas the SDK returns them already converted to the option's
        // coordinate type.
        if (location != null && location.getCoorType() == null && mOption != null) {
            location.setCoorType(mOption.getCoorType());
        }
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
            listener.onReceiveLocation(location);
        }
        for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(mAbstractListeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
