/*
 * Bare BaseActivity subclass whose getContentFragment returns null, so it supplies no content
 * fragment.
 */
package com.telravo.chinesehome;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;

public class NormalActivityTest extends BaseActivity {

    @Override
    protected Fragment getContentFragment() {
        return null;
    }
}
