/*
 * Holds one merchant review as a list row: the shop and brand it belongs to, the reviewer, an
 * overall score with four sub-scores, the first review and the latest follow-up. Each review body
 * is a Ucomment, which in turn holds its Ocomment replies, so the row data nests three levels
 * deep. show_nodate marks a row that stands in for an empty list and should not be drawn as a real
 * review.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.commnet.ShopInfo;

/**
 * 一条商家点评：评分、首评和最新追评。show_nodate 为 1 的首条只作“暂无点评”占位。
 */
public class ShareComment extends BaseBean {
    /**
     * Plain id of the shop, kept alongside the fuller shop object below; either may be set without
     * the other.
     */
    private int shop_id;
    private ShopInfo shop;
    private Brand brand;
    private String user_nickname;
    private String user_head_url;
    /**
     * Overall score as a float, kept apart from the four sub-scores; nothing here works it out
     * from them.
     */
    private float user_avg_Score;
    /**
     * Score for design; quality, service and progress follow as separate floats with no shared
     * scale checked here.
     */
    private float score_design;
    private float score_quality;
    private float score_service;
    private float score_progress;
    /**
     * The reviewer's first review, with its own replies inside.
     */
    private Ucomment first_commentVo;
    /**
     * The latest follow-up review; it is null when the server sends none, so check it before
     * reading its content.
     */
    private Ucomment re_commentVo;
    /**
     * Only 1 marks the placeholder row; a real review has 0, the default when the field is absent.
     */
    private int show_nodate;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public ShopInfo getShop() {
        return shop;
    }

    public void setShop(ShopInfo shop) {
        this.shop = shop;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public float getUser_avg_Score() {
        return user_avg_Score;
    }

    public void setUser_avg_Score(float user_avg_Score) {
        this.user_avg_Score = user_avg_Score;
    }

    public float getScore_design() {
        return score_design;
    }

    public void setScore_design(float score_design) {
        this.score_design = score_design;
    }

    public float getScore_quality() {
        return score_quality;
    }

    public void setScore_quality(float score_quality) {
        this.score_quality = score_quality;
    }

    public float getScore_service() {
        return score_service;
    }

    public void setScore_service(float score_service) {
        this.score_service = score_service;
    }

    public float getScore_progress() {
        return score_progress;
    }

    public void setScore_progress(float score_progress) {
        this.score_progress = score_progress;
    }

    public Ucomment getFirst_commentVo() {
        return first_commentVo;
    }

    public void setFirst_commentVo(Ucomment first_commentVo) {
        this.first_commentVo = first_commentVo;
    }

    public Ucomment getRe_commentVo() {
        return re_commentVo;
    }

    public void setRe_commentVo(Ucomment re_commentVo) {
        this.re_commentVo = re_commentVo;
    }

    public int getShow_nodate() {
        return show_nodate;
    }

    public void setShow_nodate(int show_nodate) {
        this.show_nodate = show_nodate;
    }
}
