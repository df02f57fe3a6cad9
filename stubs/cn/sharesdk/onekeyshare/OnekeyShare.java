// Stand-in for Mob ShareSDK (not served by any registry, needs network, an app key and the target apps): the members this app calls.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

/**
 * 一键分享面板（替身）。没有可用的分享平台，show() 只记下参数并写日志，不弹面板、不分享。
 * 最近一次 show() 的对象保存在 {@link #sLastShown}，便于测试查看。
 */
public class OnekeyShare {
    private static final String TAG = "OnekeyShare";

    /** The last OnekeyShare whose show() was called. */
    public static volatile OnekeyShare sLastShown;

    private boolean mDisableSSO;
    private String mTitle;
    private String mText;
    private String mImagePath;
    private String mUrl;

    /** 关闭 SSO 授权，使用网页授权。 */
    public void disableSSOWhenAuthorize() {
        // Only stored for toString; no authorization ever happens here.
        mDisableSSO = true;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void show(Context context) {
        sLastShown = this;
        Log.i(TAG, "show " + this + ": no share platform available, nothing shared");
    }

    @Override
    public String toString() {
        return "{title=" + mTitle + ", text=" + mText + ", imagePath=" + mImagePath + ", url=" + mUrl
                + ", disableSSO=" + mDisableSSO + "}";
    }
}
