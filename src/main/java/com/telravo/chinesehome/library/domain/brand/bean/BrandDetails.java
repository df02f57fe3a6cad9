/*
 * Getter/setter bean for one item that can carry a Coupon, an Appoint goods entry or an image_url,
 * tagged with an int item_type that reads 0 when unset.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.express.bean.Appoint;

public class BrandDetails extends BaseBean{

    private int item_type;

    private Coupon coupon;

    private Appoint goodinfo;

    private String image_url;

    /**
     * Starts true, and only setIsone changes it. The getter is named isone(), so JavaBeans-style
     * lookup maps it to a property called one, not isone.
     */
    private boolean isone=true;

    public boolean isone() {
        return isone;
    }

    public void setIsone(boolean isone) {
        this.isone = isone;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public Appoint getGoodinfo() {
        return goodinfo;
    }

    public void setGoodinfo(Appoint goodinfo) {
        this.goodinfo = goodinfo;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
