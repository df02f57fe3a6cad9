/*
 * Extends the base list info map with nine HomeOperate lists, each reachable only through its own
 * getter and setter. Nothing is computed or checked: a getter returns exactly what its setter last
 * stored. Any list never set stays null rather than empty, so callers must null-check before
 * iterating. ExpressOperateWrap names this class as its info map type argument.
 */
package com.telravo.chinesehome.library.domain.category.operate.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

import java.util.List;

public class ExpressOperateInfoMap extends BaseListInfoMap {


    /**
     * The long and short ticket_success lists are independent of each other. Nothing here pairs
     * their entries or keeps their sizes equal.
     */
    private List<HomeOperate> ticket_success_long;
    private List<HomeOperate> ticket_success_short;
    private List<HomeOperate> jb_banners;
    private List<HomeOperate> site_tools;
    /**
     * The same holds for the two activity_highlight lists. above_activity_highlight is a third
     * list that neither of them controls.
     */
    private List<HomeOperate> activity_highlight_long;
    private List<HomeOperate> activity_highlight_short;
    private List<HomeOperate> above_activity_highlight;
    /**
     * Only a long variant exists for coupon_list_top, with no short counterpart.
     */
    private List<HomeOperate> coupon_list_top_long;
    private List<HomeOperate> service_assurance;


    public List<HomeOperate> getTicket_success_long() {
        return ticket_success_long;
    }

    public void setTicket_success_long(List<HomeOperate> ticket_success_long) {
        // Stores the given reference itself rather than a copy. Later changes to that list show
        // through the getter, and passing null clears the field.
        this.ticket_success_long = ticket_success_long;
    }

    public List<HomeOperate> getTicket_success_short() {
        return ticket_success_short;
    }

    public void setTicket_success_short(List<HomeOperate> ticket_success_short) {
        this.ticket_success_short = ticket_success_short;
    }

    public List<HomeOperate> getJb_banners() {
        return jb_banners;
    }

    public void setJb_banners(List<HomeOperate> jb_banners) {
        this.jb_banners = jb_banners;
    }

    public List<HomeOperate> getSite_tools() {
        return site_tools;
    }

    public void setSite_tools(List<HomeOperate> site_tools) {
        this.site_tools = site_tools;
    }

    public List<HomeOperate> getActivity_highlight_long() {
        return activity_highlight_long;
    }

    public void setActivity_highlight_long(List<HomeOperate> activity_highlight_long) {
        this.activity_highlight_long = activity_highlight_long;
    }

    public List<HomeOperate> getService_assurance() {
        return service_assurance;
    }

    public void setService_assurance(List<HomeOperate> service_assurance) {
        this.service_assurance = service_assurance;
    }

    public List<HomeOperate> getActivity_highlight_short() {
        return activity_highlight_short;
    }

    public void setActivity_highlight_short(List<HomeOperate> activity_highlight_short) {
        this.activity_highlight_short = activity_highlight_short;
    }

    public List<HomeOperate> getAbove_activity_highlight() {
        return above_activity_highlight;
    }

    public void setAbove_activity_highlight(List<HomeOperate> above_activity_highlight) {
        this.above_activity_highlight = above_activity_highlight;
    }

    public List<HomeOperate> getCoupon_list_top_long() {
        return coupon_list_top_long;
    }

    public void setCoupon_list_top_long(List<HomeOperate> coupon_list_top_long) {
        this.coupon_list_top_long = coupon_list_top_long;
    }

}
