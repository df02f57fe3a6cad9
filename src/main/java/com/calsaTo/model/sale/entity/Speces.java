/*
 * Holds a spec id, name and SpecsValues list; every accessor is synchronized on the instance, so
 * updates made through them are visible to other threads.
 */
package com.calsaTo.model.sale.entity;

import java.util.List;

public  class Speces {
    private  String spec_id ;
    private  String spec_name ;
    /**
     * valueList has package access, so code in this package can read or replace it without taking
     * the lock.
     */
    List<SpecsValues> valueList ;

    public synchronized String getSpec_id() {
        return spec_id;
    }

    public synchronized void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public synchronized String getSpec_name() {
        return spec_name;
    }

    public synchronized void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public synchronized List<SpecsValues> getValueList() {
        return valueList;
    }

    public synchronized void setValueList(List<SpecsValues> valueList) {
        this.valueList = valueList;
    }
}
