/*
 * Static getContext helper for IBaseView that returns null for any view.
 */
package com.telravo.chinesehome.library.base.controller.interfaces.view;

import android.content.Context;

/**
 * IBaseView#getContext 的默认实现
 */

public abstract class IBaseView$$CC {
    public static Context getContext(IBaseView iBaseView) {
        return null;
    }
}
