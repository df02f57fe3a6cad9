/*
 * Getter/setter bean for a brand record: int city_id, supplier_id, brand_id and pid, plus name,
 * booth, brief and logo_url strings. Unset int fields read as 0 and unset strings read as null.
 * Because of this, an id of 0 cannot be told apart from one that was never set.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class BrandInfo extends BaseBean {

    private int city_id;
    private int supplier_id;
    private String name;
    private int brand_id;
    private int pid;
    private String booth;
    private String brief;
    /**
     * Stored as given; no check is made that it is a well-formed URL.
     */
    private String logo_url;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }
}
