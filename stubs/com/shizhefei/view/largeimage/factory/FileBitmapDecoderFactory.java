// Stand-in for com.shizhefei.view.largeimage (LargeImageView, not served by any registry): the members this app calls.
package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;

import java.io.File;
import java.io.IOException;

/**
 * 从本地文件解码大图。
 */
public class FileBitmapDecoderFactory implements BitmapDecoderFactory {

    private final String mPath;

    public FileBitmapDecoderFactory(String filePath) {
        mPath = filePath;
    }

    public FileBitmapDecoderFactory(File file) {
        mPath = file.getAbsolutePath();
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        return BitmapRegionDecoder.newInstance(mPath, false);
    }

    @Override
    public int[] getImageWidthAndHeight() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
