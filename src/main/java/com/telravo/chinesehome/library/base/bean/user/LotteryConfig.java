/*
 * Serializable bean for a draw rule, holding a status, an id, rule text, draw start and end times,
 * a creation time and a type id, each stored and returned as given. Both lottery info maps carry
 * one as their drawaward_rule value, and LotteryListWrap reads its rule text.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class LotteryConfig extends BaseBean {
    /**
     * A raw int status, for which the bean defines no named values.
     */
    private int draw_status;
    private int id;
    private String rule_description;
    /**
     * The begin and end times are plain longs. Nothing here checks that the begin time comes
     * before the end time.
     */
    private long draw_begin_time;
    private long draw_end_time;
    private long create_time;
    private int type_id;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getDraw_begin_time() {
        return draw_begin_time;
    }

    public void setDraw_begin_time(long draw_begin_time) {
        this.draw_begin_time = draw_begin_time;
    }

    public long getDraw_end_time() {
        return draw_end_time;
    }

    public void setDraw_end_time(long draw_end_time) {
        this.draw_end_time = draw_end_time;
    }

    public int getDraw_status() {
        return draw_status;
    }

    public void setDraw_status(int draw_status) {
        this.draw_status = draw_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRule_description() {
        return rule_description;
    }

    public void setRule_description(String rule_description) {
        this.rule_description = rule_description;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

}
