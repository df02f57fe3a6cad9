/*
 * Renders a string as a CODE_128 barcode bitmap with ZXing: encodes it to a BitMatrix, then maps
 * each cell to an opaque black or white pixel.
 */
package com.telravo.chinesehome.library.base.util.image;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 图片工具：生成一维条形码
 */
public class PhotoUtil {

    /**
     * The requested size in pixels. The bitmap takes its size from the matrix ZXing returns.
     */
    private static final int ONE_D_CODE_WIDTH = 500;
    private static final int ONE_D_CODE_HEIGHT = 200;

    private PhotoUtil() {
    }

    /**
     * 用字符串生成 CODE_128 一维条形码（黑条白底）
     *
     * @param content 条码内容，只能是 ASCII 字符
     */
    public static Bitmap CreateOneDCode(String content) throws WriterException {
        // Throws WriterException when the content cannot be encoded. The exception is passed on to
        // the caller.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128,
                ONE_D_CODE_WIDTH, ONE_D_CODE_HEIGHT);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index y*width+x, which matches the stride of width that setPixels uses
                // below.
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
