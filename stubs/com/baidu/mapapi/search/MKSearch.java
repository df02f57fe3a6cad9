// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 检索服务（替身）。这里连不上百度检索服务：每次检索都会被接受（返回 0），
 * 随后像真实 SDK 一样在主线程通过监听器异步回调，结果为 null，错误号为网络错误（2）。
 * 最近一次检索请求记录在 {@link #sLastRequest}，便于测试查看。
 */
public class MKSearch {
    private static final String TAG = "MKSearch";
    /** 网络连接错误（SDK 2.x 的 MKEvent.ERROR_NETWORK_CONNECT）。 */
    private static final int ERROR_NETWORK_CONNECT = 2;

    /** Description of the last search asked of any MKSearch, e.g. "reverseGeocode GeoPoint: ...". */
    public static volatile String sLastRequest;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MKSearchListener mListener;
    private int mDrivingPolicy;
    private int mTransitPolicy;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        mListener = listener;
        return listener != null;
    }

    /** 释放检索服务（SDK 原拼写），未送达的回调不再发出。 */
    public void destory() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    public int reverseGeocode(final GeoPoint point) {
        if (!accept("reverseGeocode " + point)) {
            return -1;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetAddrResult(null, ERROR_NETWORK_CONNECT);
                }
            }
        });
        return 0;
    }

    public int poiSearchInCity(String city, String key) {
        if (!accept("poiSearchInCity city=" + city + " key=" + key)) {
            return -1;
        }
        postPoiResult();
        return 0;
    }

    public int suggestionSearch(String key, String city) {
        if (!accept("suggestionSearch key=" + key + " city=" + city)) {
            return -1;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetSuggestionResult(null, ERROR_NETWORK_CONNECT);
                }
            }
        });
        return 0;
    }

    /**
     * Turns to another page of the last POI search. No POI search ever succeeds here, so there is
     * no page to turn to and it fails with -1, as the SDK does before a successful search.
     */
    public int goToPoiPage(int index) {
        Log.i(TAG, "goToPoiPage " + index + " (no POI result to page through)");
        return -1;
    }

    /**
     * The policy is only kept for the request log here and shapes no result, whereas the SDK
     * applies it to later driving searches.
     */
    public int setDrivingPolicy(int policy) {
        mDrivingPolicy = policy;
        return 0;
    }

    /**
     * The policy is only kept for the request log here and shapes no result, whereas the SDK
     * applies it to later transit searches.
     */
    public int setTransitPolicy(int policy) {
        mTransitPolicy = policy;
        return 0;
    }

    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        if (!accept("drivingSearch policy=" + mDrivingPolicy + " " + startCity + " " + describe(start)
                + " -> " + endCity + " " + describe(end))) {
            return -1;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(null, ERROR_NETWORK_CONNECT);
                }
            }
        });
        return 0;
    }

    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        if (!accept("walkingSearch " + startCity + " " + describe(start) + " -> " + endCity + " " + describe(end))) {
            return -1;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetWalkingRouteResult(null, ERROR_NETWORK_CONNECT);
                }
            }
        });
        return 0;
    }

    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        if (!accept("transitSearch policy=" + mTransitPolicy + " " + city + " " + describe(start)
                + " -> " + describe(end))) {
            return -1;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetTransitRouteResult(null, ERROR_NETWORK_CONNECT);
                }
            }
        });
        return 0;
    }

    private void postPoiResult() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(null, 0, ERROR_NETWORK_CONNECT);
                }
            }
        });
    }

    /** Records and logs the request; false when init() has not been called or destory() has. */
    private boolean accept(String request) {
        sLastRequest = request;
        Log.i(TAG, request + (mListener == null ? " (not initialised)" : " (stand-in: answers with a network error)"));
        return mListener != null;
    }

    private static String describe(MKPlanNode node) {
        return node == null ? "null" : String.valueOf(node.pt);
    }
}
