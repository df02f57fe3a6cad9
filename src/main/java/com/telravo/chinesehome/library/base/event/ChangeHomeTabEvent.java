/*
 * Event naming which home tab to select; the no-argument constructor passes 0, so the default tab
 * index is 0.
 */
package com.telravo.chinesehome.library.base.event;

public class ChangeHomeTabEvent {

    private int selectTab;

    public ChangeHomeTabEvent() {
        this(0);
    }

    public ChangeHomeTabEvent(int tab) {
        this.selectTab = tab;
    }

    public int getSelectTab() {
        return selectTab;
    }

    public void setSelectTab(int selectTab) {
        this.selectTab = selectTab;
    }
}
