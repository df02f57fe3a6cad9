/*
 * Holds four independent string fields for home-page goods sections, each passed unchanged through
 * its getter and setter and null until set.
 */
package com.calsaTo.model.home.entity;

public class HomeGoodity {

    /**
     * Nothing ties the four values together or checks their contents.
     */
    private String panic_buying;
    private String special_recommend;
    private String hot_sale;
    private String special_sale;

    public String getPanic_buying() {
        return panic_buying;
    }

    public void setPanic_buying(String panic_buying) {
        this.panic_buying = panic_buying;
    }

    public String getSpecial_recommend() {
        return special_recommend;
    }

    public void setSpecial_recommend(String special_recommend) {
        this.special_recommend = special_recommend;
    }

    public String getHot_sale() {
        return hot_sale;
    }

    public void setHot_sale(String hot_sale) {
        this.hot_sale = hot_sale;
    }

    public String getSpecial_sale() {
        return special_sale;
    }

    public void setSpecial_sale(String special_sale) {
        this.special_sale = special_sale;
    }
}
