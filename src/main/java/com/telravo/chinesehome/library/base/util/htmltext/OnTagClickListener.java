/*
 * Tap callbacks for HTML content: images get the URL list and tapped index, links their URL.
 */
package com.telravo.chinesehome.library.base.util.htmltext;

import android.content.Context;

import java.util.List;

/**
 * 标签点击监听
 */

public interface OnTagClickListener {

    void onImageClick(Context context, List<String> imageUrlList, int position);

    void onLinkClick(Context context, String url);

}
