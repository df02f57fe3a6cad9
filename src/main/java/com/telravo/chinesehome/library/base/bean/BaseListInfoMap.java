/*
 * Extends the status info map with paging data: the total record count, whether another page
 * exists, and the number of that next page.
 */
package com.telravo.chinesehome.library.base.bean;

/**
 * Info map of a list response: on top of the status it carries the paging data.
 */
public class BaseListInfoMap extends BaseInfoMap {

    private static final long serialVersionUID = 1L;

    /**
     * 总记录数
     */
    private int totalRecords;
    /**
     * 是否还有下一页
     */
    private boolean hasNextPage;
    /**
     * 下一页页码
     */
    private int nextPage;

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * When a field is never set, Java defaults apply: 0 for the counts and false here, so a
     * missing value reads as no next page.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
