/*
 * Builds progress HUDs with the indeterminate spinner style, optionally labelled with a title;
 * nothing here calls show, so callers display the returned HUD.
 */
package com.telravo.chinesehome.library.base.util;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class KProgressHUDUtil {
    public static KProgressHUD create(Context context) {
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    }

    public static KProgressHUD create(Context context, String title) {
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(title);
    }
}
