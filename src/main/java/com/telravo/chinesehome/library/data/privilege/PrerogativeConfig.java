/*
 * Holds one privilege configuration entry with only a name, read through a getter and setter.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 特权配置项：详情页亮点里只显示它的名称。
 */
public class PrerogativeConfig extends BaseBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
