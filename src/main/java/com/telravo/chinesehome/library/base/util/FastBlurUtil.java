/*
 * Each public method turns a bitmap into a blurred copy in two steps. scale shrinks it by a
 * whole-number factor, then blur runs three rounds of a horizontal and a vertical box average over
 * the pixel array. The two URL methods first fetch and decode the image over HTTP on the calling
 * thread, and the crop variant also cuts the centred square. rsBlur starts from a bitmap already
 * in memory. A failed download or decode gives null.
 */
package com.telravo.chinesehome.library.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片高斯模糊（用于个人主页、个人中心的头像背景）
 * <p>
 * 先按比例缩小再模糊，速度快且效果更柔和；模糊用三次盒式模糊近似高斯模糊，纯 Java 实现
 */
public class FastBlurUtil {

    /**
     * Passed to blur, where it becomes a box radius of 8 / 3 = 2, a 5-pixel window.
     */
    private static final int DEFAULT_BLUR_RADIUS = 8;

    private FastBlurUtil() {
    }

    /**
     * 下载网络图片并模糊。需在子线程调用
     *
     * @param scaleRatio 缩小倍数，如 8 表示宽高各缩小为 1/8
     * @return 下载失败返回 null
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        Bitmap origin = downloadBitmap(url);
        if (origin == null) {
            return null;
        }
        Bitmap scaled = scale(origin, scaleRatio);
        return blur(scaled, DEFAULT_BLUR_RADIUS);
    }

    /**
     * 下载网络图片，居中裁成正方形后模糊。需在子线程调用
     */
    public static Bitmap getUrlBitmapWithCrop(String url, int scaleRatio) {
        Bitmap origin = downloadBitmap(url);
        if (origin == null) {
            return null;
        }
        int size = Math.min(origin.getWidth(), origin.getHeight());
        // Centred square: a 400x300 image gives size 300, cut from x 50, y 0.
        Bitmap cropped = Bitmap.createBitmap(origin, (origin.getWidth() - size) / 2,
                (origin.getHeight() - size) / 2, size, size);
        return blur(scale(cropped, scaleRatio), DEFAULT_BLUR_RADIUS);
    }

    /**
     * 模糊本地图片
     *
     * @param radius 模糊半径（同时作为缩小倍数）
     */
    public static Bitmap rsBlur(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        // The radius is used twice: radius 9 shrinks the image to 1/9 and then averages with a box
        // radius of 3.
        return blur(scale(source, radius), radius);
    }

    private static Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, so that case also gives null.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static Bitmap scale(Bitmap source, int ratio) {
        // A factor of 1 or less keeps the size but still returns a mutable ARGB_8888 copy.
        if (ratio <= 1) {
            return source.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Whole-number division with a floor of 1 pixel: 100x50 at factor 8 becomes 12x6, and a
        // 5-pixel side becomes 1.
        int w = Math.max(1, source.getWidth() / ratio);
        int h = Math.max(1, source.getHeight() / ratio);
        return Bitmap.createScaledBitmap(source, w, h, true);
    }

    /**
     * 三次盒式模糊，返回新的 ARGB_8888 图片
     */
    private static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] tmp = new int[w * h];
            // The radius is split over three passes, with at least 1 per pass.
            int r = Math.max(1, radius / 3);
            for (int pass = 0; pass < 3; pass++) {
                boxBlurHorizontal(pixels, tmp, w, h, r);
                // Each round goes from pixels to tmp horizontally and back to pixels vertically,
                // so the result always ends in pixels; a radius of 0 or less skips blurring and
                // only copies.
                boxBlurVertical(tmp, pixels, w, h, r);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int w, int h, int r) {
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                for (int k = -r; k <= r; k++) {
                    // Edge pixels stand in for out-of-range neighbours, so every average uses 2r +
                    // 1 samples; with r = 2 the first pixel averages itself three times plus the
                    // next two pixels.
                    int xx = Math.min(w - 1, Math.max(0, x + k));
                    int p = in[row + xx];
                    // The unsigned shift keeps alpha in 0..255 even when the top bit is set.
                    a += (p >>> 24);
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Each averaged channel stays within 0..255, so packing them back cannot spill
                // into a neighbouring channel.
                out[row + x] = ((a / count) << 24) | ((red / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    private static void boxBlurVertical(int[] in, int[] out, int w, int h, int r) {
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                for (int k = -r; k <= r; k++) {
                    // The same clamped window as the horizontal pass, walking down a column with a
                    // stride of w.
                    int yy = Math.min(h - 1, Math.max(0, y + k));
                    int p = in[yy * w + x];
                    a += (p >>> 24);
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                out[y * w + x] = ((a / count) << 24) | ((red / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
