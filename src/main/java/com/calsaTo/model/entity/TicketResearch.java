/*
 * Describes one survey question as strings: its id, the question text, the option text and the
 * choice mode.
 */
package com.calsaTo.model.entity;

import java.io.Serializable;

/**
 * 调查问卷的一道题：answer 为逗号分隔的选项，type 为 "1" 时单选
 */
public class TicketResearch implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String question;
    /**
     * Split on commas to get the options. For example, "A,B,C" gives three options in that order,
     * and an option that contains a comma cannot be represented.
     */
    private String answer;
    /**
     * The mode is compared as text, so only the exact "1" means single choice.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
