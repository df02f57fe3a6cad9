/*
 * Portrait variant of the classic share platform page. onCreate requests sensor-driven portrait
 * orientation before the base page's onCreate runs, and newAdapter supplies a
 * PlatformPageAdapterPort for the page's cells.
 */
package com.telravo.chinesehome.share.themes.classic.port;

import com.telravo.chinesehome.share.OnekeyShareThemeImpl;
import com.telravo.chinesehome.share.themes.classic.PlatformPage;
import com.telravo.chinesehome.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

    public PlatformPagePort(OnekeyShareThemeImpl impl) {
        super(impl);
    }

    public void onCreate() {
        requestSensorPortraitOrientation();
        super.onCreate();
    }

    protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
        return new PlatformPageAdapterPort(this, cells);
    }

}
