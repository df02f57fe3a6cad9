/*
 * Holds one group of recommended brands as a plain list; it extends BaseBean, not a list wrapper,
 * so it has no paging data of its own.
 */
package com.telravo.chinesehome.library.domain.category.operate.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;

import java.util.List;

/**
 * 家博会页的推荐品牌组。
 */
public class ExpressBrandWrap extends BaseBean {
    private List<Brand> item_data;

    public List<Brand> getItem_data() {
        return item_data;
    }

    public void setItem_data(List<Brand> item_data) {
        this.item_data = item_data;
    }
}
