/*
 * Bundles three filter sources, a brand category wrap, an area wrap and a sort type wrap, into one
 * BaseBeanWrap. The constructor stores all three and gives the wrap its own info map. The setters
 * can later replace any of the three independently.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.BaseInfoMap;
import com.telravo.chinesehome.library.base.bean.sort.SortTypeWrap;
import com.telravo.chinesehome.library.domain.category.brand.bean.BrandCategoryItemWrap;

public class ShopTabWrap extends BaseBeanWrap {
    private BrandCategoryItemWrap brandCategoryItemWrap;
    private AreaWrap areaWrap;
    private SortTypeWrap sortTypeWrap;

    public ShopTabWrap(BrandCategoryItemWrap brandCategoryItemWrap, AreaWrap areaWrap, SortTypeWrap sortTypeWrap) {
        this.brandCategoryItemWrap = brandCategoryItemWrap;
        this.areaWrap = areaWrap;
        this.sortTypeWrap = sortTypeWrap;
        // A fresh BaseInfoMap with flag "1" is attached, so the wrap has an info map from the
        // moment it is built; the three arguments are stored as given, null included, with no
        // checks.
        BaseInfoMap infoMap = new BaseInfoMap();
        infoMap.setFlag("1");
        this.setInfoMap(infoMap);
    }

    public BrandCategoryItemWrap getBrandCategoryItemWrap() {
        return brandCategoryItemWrap;
    }

    public void setBrandCategoryItemWrap(BrandCategoryItemWrap brandCategoryItemWrap) {
        this.brandCategoryItemWrap = brandCategoryItemWrap;
    }

    public AreaWrap getAreaWrap() {
        return areaWrap;
    }

    public void setAreaWrap(AreaWrap areaWrap) {
        this.areaWrap = areaWrap;
    }

    public SortTypeWrap getSortTypeWrap() {
        return sortTypeWrap;
    }

    public void setSortTypeWrap(SortTypeWrap sortTypeWrap) {
        this.sortTypeWrap = sortTypeWrap;
    }
}
