/*
 * Holds one privilege parameter with only its name. The accessors keep the field's underscore
 * spelling.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 特权参数：详情页亮点里显示参数名称，排在配置项后面。
 */
public class PrerogativeInfo extends BaseBean {
    private String parameter_name;

    public String getParameter_name() {
        return parameter_name;
    }

    public void setParameter_name(String parameter_name) {
        this.parameter_name = parameter_name;
    }
}
