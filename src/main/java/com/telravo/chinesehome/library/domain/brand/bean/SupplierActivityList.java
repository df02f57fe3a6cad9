/*
 * Holds one supplier activity: its name, image, content text, ids, and reservation count and
 * status. Apart from plain accessors, getActivityTipHtmlText turns the content into display text
 * by passing it through HmUtil.replaceRgbToHexStr. ShopHome lists these items in
 * supplierActivityList.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import android.text.TextUtils;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.util.HmUtil;

public class SupplierActivityList extends BaseBean{
    private String activity_name;
    private String activity_image_url;
    private String activity_content;
    private int reserve_count;//预约数量
    private int supplier_activity_id;
    /**
     * Int status stored as given; it reads 0 when never set, and nothing here maps its values.
     */
    private int reserve_status;

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_image_url() {
        return activity_image_url;
    }

    public void setActivity_image_url(String activity_image_url) {
        this.activity_image_url = activity_image_url;
    }

    public String getActivity_content() {
        return activity_content;
    }

    public void setActivity_content(String activity_content) {
        this.activity_content = activity_content;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public int getSupplier_activity_id() {
        return supplier_activity_id;
    }

    public void setSupplier_activity_id(int supplier_activity_id) {
        this.supplier_activity_id = supplier_activity_id;
    }

    // Converts rgb colours to hex; falls back to the unconverted text when the result is empty
    public String getActivityTipHtmlText(){
        // TextUtils.isEmpty is true for null as well as for "", so a missing content becomes ""
        // and HmUtil always receives a non-null string.
        String original = TextUtils.isEmpty(activity_content) ? "" : activity_content;
        String textProgressText = HmUtil.replaceRgbToHexStr(original);
        // Example: with content null, original is "", and if the converted text is also empty the
        // method returns "", never null.
        textProgressText = textProgressText.length() > 0 ? textProgressText : original;

        return textProgressText;
    }
}
