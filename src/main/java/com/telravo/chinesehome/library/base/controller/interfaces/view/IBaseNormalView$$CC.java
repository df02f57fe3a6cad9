/*
 * Static getContext helper for IBaseNormalView that returns null whatever view it is given.
 */
package com.telravo.chinesehome.library.base.controller.interfaces.view;

import android.content.Context;

/**
 * IBaseNormalView#getContext 的默认实现
 */

public abstract class IBaseNormalView$$CC {
    public static Context getContext(IBaseNormalView iBaseNormalView) {
        return null;
    }
}
