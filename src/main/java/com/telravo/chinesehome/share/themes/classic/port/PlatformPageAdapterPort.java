/*
 * Grid adapter for the portrait platform page; it inherits all cell binding and only reports 4
 * cells per row through getColumnCount.
 */
package com.telravo.chinesehome.share.themes.classic.port;

import com.telravo.chinesehome.share.themes.classic.PlatformPage;
import com.telravo.chinesehome.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 竖屏平台页的格子：每行4个
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    private static final int LINE_PER_PAGE_PORT = 4;

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getColumnCount() {
        return LINE_PER_PAGE_PORT;
    }
}
