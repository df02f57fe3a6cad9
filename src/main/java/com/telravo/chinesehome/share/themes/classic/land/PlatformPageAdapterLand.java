/*
 * Grid adapter for the landscape platform page; it inherits all cell binding and only reports 6
 * cells per row through getColumnCount.
 */
package com.telravo.chinesehome.share.themes.classic.land;

import com.telravo.chinesehome.share.themes.classic.PlatformPage;
import com.telravo.chinesehome.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 横屏平台页的格子：每行6个
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    private static final int LINE_PER_PAGE_LAND = 6;

    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getColumnCount() {
        return LINE_PER_PAGE_LAND;
    }
}
