/*
 * A ClickableSpan whose onClick does nothing, so taps on the spanned text have no effect beyond
 * the default link styling.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.text.style.ClickableSpan;
import android.view.View;

public class TopicClickableSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {

    }
}
