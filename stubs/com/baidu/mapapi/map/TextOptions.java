// Stand-in for the Baidu Map SDK (map v2 and v3 merged; not served by any registry, needs native libs): the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 文字标注选项（v3），各方法可链式调用。
 */
public final class TextOptions extends OverlayOptions {
    private int mBgColor;
    private int mFontSize = 12;
    private int mFontColor = 0xFF000000;
    private String mText;
    private LatLng mPosition;

    public TextOptions bgColor(int color) {
        mBgColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        mFontSize = size;
        return this;
    }

    public TextOptions fontColor(int color) {
        mFontColor = color;
        return this;
    }

    public TextOptions text(String text) {
        mText = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // A plain Overlay carrying none of these options, not the SDK's text overlay.
        return new Overlay();
    }
}
