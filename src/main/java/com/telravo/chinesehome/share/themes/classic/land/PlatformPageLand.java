/*
 * Landscape variant of the classic share platform page. onCreate requests sensor-driven landscape
 * orientation before the base page's onCreate runs, and newAdapter supplies a
 * PlatformPageAdapterLand for the page's cells.
 */
package com.telravo.chinesehome.share.themes.classic.land;

import com.telravo.chinesehome.share.OnekeyShareThemeImpl;
import com.telravo.chinesehome.share.themes.classic.PlatformPage;
import com.telravo.chinesehome.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {

    public PlatformPageLand(OnekeyShareThemeImpl impl) {
        super(impl);
    }

    public void onCreate() {
        requestSensorLandscapeOrientation();
        super.onCreate();
    }

    protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
        return new PlatformPageAdapterLand(this, cells);
    }

}
