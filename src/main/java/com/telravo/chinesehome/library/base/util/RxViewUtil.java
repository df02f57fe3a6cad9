/*
 * Wires a click listener through RxBinding's throttleFirst, so at most one tap per second reaches
 * it; a null view is silently skipped.
 */
package com.telravo.chinesehome.library.base.util;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class RxViewUtil {
    public static void setClick(final View view, View.OnClickListener onClickListener){
        if(view != null){
            RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onClickListener.onClick(view));
        }
    }
}
