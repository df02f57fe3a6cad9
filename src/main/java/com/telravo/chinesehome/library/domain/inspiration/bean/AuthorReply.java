/*
 * Holds one author reply to a comment: its text and an int show flag.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 楼主对评论的回复；is_show 为 1 时显示。
 */
public class AuthorReply extends BaseBean {
    private String content;
    /**
     * Defaults to 0 when absent, so an unset flag does not equal the shown value 1.
     */
    private int is_show;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
