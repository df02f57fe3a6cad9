// Stand-in for Mob ShareSDK (not served by any registry, needs network, an app key and the target apps): the members this app calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 分享平台（替身）。这里没有可用的目标客户端：share() 记下参数后，在主线程回调
 * PlatformActionListener.onCancel（视为取消），从不报告成功。
 * 最近一次分享参数保存在 {@link #sLastShareParams}，便于测试查看。
 */
public class Platform {
    private static final String TAG = "ShareSDK.Platform";
    /** 图文分享。 */
    public static final int SHARE_IMAGE = 2;
    /** 回调里 action 的取值：分享。 */
    private static final int ACTION_SHARE = 9;

    /** The params of the last share() on any platform. */
    public static volatile ShareParams sLastShareParams;

    private final Context mContext;
    private final String mName;
    private PlatformActionListener mListener;

    Platform(Context context, String name) {
        mContext = context;
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Nothing is handed to any app here, whereas the real SDK passes these params to the target
     * client and reports onComplete or onError; this stub never calls either.
     */
    public void share(ShareParams params) {
        sLastShareParams = params;
        Log.i(TAG, "share to " + mName + " " + params + ": platform not available, reported as cancelled");
        final PlatformActionListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel(Platform.this, ACTION_SHARE);
                }
            });
        }
    }

    @Override
    public String toString() {
        return "Platform " + mName;
    }

    /** 分享参数。 */
    public static class ShareParams {
        private String mText;
        private String mImagePath;
        private String mImageUrl;
        private int mShareType;

        public void setText(String text) {
            mText = text;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        @Override
        public String toString() {
            return "{text=" + mText + ", imagePath=" + mImagePath + ", imageUrl=" + mImageUrl
                    + ", shareType=" + mShareType + "}";
        }
    }
}
