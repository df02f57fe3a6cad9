/*
 * Strikes through a TextView's text; setFlags replaces its other paint flags, keeping only
 * anti-aliasing.
 */
package com.telravo.chinesehome.library.base.util;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtil {
    public static void addPaintFlag(TextView textView){
        //中划线
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
    }
}
