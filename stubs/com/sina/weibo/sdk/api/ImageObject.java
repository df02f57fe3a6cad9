// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微博图片消息。
 */
public class ImageObject {
    private byte[] mImageData;

    /** 把图片压成 JPEG 保存；null（如解码失败）时清空。 */
    public void setImageObject(Bitmap bitmap) {
        if (bitmap == null) {
            mImageData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        mImageData = out.toByteArray();
    }
}
