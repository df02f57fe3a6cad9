/*
 * Adds an alert text and a title to the list infoMap returned by the lucky-draw request. Both are
 * raw strings that callers post-process.
 */
package com.telravo.chinesehome.library.domain.express.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 抽奖结果：alert 为中奖内容（空表示没有结果），title 为标题，里面的 "\n" 是两个字符，显示前换成换行。
 */
public class LuckyDrawDetailInfoMap extends BaseListInfoMap {
    /**
     * Holds the award text. Callers must check for null and for empty before treating it as a
     * result.
     */
    private String alert;
    private String title;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
