/*
 * Pairs an InfoMap with a payload of type T, which the class does not require to be a list; both
 * stay null until their setters run.
 */
package com.calsaTo.model.sale.entity;

import java.io.Serializable;

public class Results <T> implements Serializable {
    private InfoMap infoMap;
    private T resultList;

    public InfoMap getInfoMap() {
        return infoMap;
    }

    public void setInfoMap(InfoMap infoMap) {
        this.infoMap = infoMap;
    }

    public T getResultList() {
        return resultList;
    }

    public void setResultList(T resultList) {
        this.resultList = resultList;
    }
}
