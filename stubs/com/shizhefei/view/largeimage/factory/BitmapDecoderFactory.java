// Stand-in for com.shizhefei.view.largeimage (LargeImageView, not served by any registry): the members this app calls.
package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * 大图数据来源：给出图片尺寸，并创建按区域解码的 BitmapRegionDecoder。
 */
public interface BitmapDecoderFactory {

    BitmapRegionDecoder made() throws IOException;

    /** {宽, 高}，读不出时为 {0, 0} */
    int[] getImageWidthAndHeight();
}
