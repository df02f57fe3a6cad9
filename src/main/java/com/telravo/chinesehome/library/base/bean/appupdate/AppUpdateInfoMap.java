/*
 * Carries a version check result: the has_update flag, the update notes and the apk download link.
 * Because it extends BaseListInfoMap, it also inherits the status flag, the reason and the paging
 * fields.
 */
package com.telravo.chinesehome.library.base.bean.appupdate;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * Version check answer: whether a newer apk exists, what it brings and where to download it.
 */
public class AppUpdateInfoMap extends BaseListInfoMap {

    /**
     * "y" when a newer version is available; any other value means up to date.
     */
    private String has_update;
    /**
     * 更新说明
     */
    private String update_explain;
    /**
     * 新版本apk下载地址
     */
    private String rsapp_link;

    /**
     * Returns the raw flag text; no boolean helper is offered, so callers test for "y" themselves.
     */
    public String getHas_update() {
        return has_update;
    }

    public void setHas_update(String has_update) {
        this.has_update = has_update;
    }

    public String getUpdate_explain() {
        return update_explain;
    }

    public void setUpdate_explain(String update_explain) {
        this.update_explain = update_explain;
    }

    public String getRsapp_link() {
        return rsapp_link;
    }

    public void setRsapp_link(String rsapp_link) {
        this.rsapp_link = rsapp_link;
    }
}
