/*
 * Wraps a list response: the resultList entries of type T, with the info map type H bound to
 * BaseListInfoMap so that paging data comes along with the inherited response fields.
 */
package com.telravo.chinesehome.library.base.bean;

import java.util.ArrayList;

/**
 * A list response: the entries of type T in "resultList" and the paging status in an info map of
 * type H.
 */
public class BaseBeanListWrap<T, H extends BaseListInfoMap> extends BaseBeanWrap<H> {

    private static final long serialVersionUID = 1L;

    private ArrayList<T> resultList;

    public ArrayList<T> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<T> resultList) {
        this.resultList = resultList;
    }

    /**
     * True when the list is missing or holds no entry.
     */
    public boolean isEmpty() {
        // A null list and an empty list both count as empty, so callers need no separate null
        // check.
        return resultList == null || resultList.isEmpty();
    }
}
