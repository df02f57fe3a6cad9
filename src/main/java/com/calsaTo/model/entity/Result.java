/*
 * Wraps a generic reply as an int status code, an untyped message and an untyped data payload.
 */
package com.calsaTo.model.entity;

import java.io.Serializable;

/**
 * 通用接口结果：codes 为 0 表示成功，message 为提示，result 为数据
 */
public class Result implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int defaults to 0, so a Result whose codes was never set reads as success.
     */
    private int codes;
    /**
     * Both message and result are plain Object, so callers must check the runtime type before
     * casting.
     */
    private Object message;
    private Object result;

    public int getCodes() {
        return codes;
    }

    public void setCodes(int codes) {
        this.codes = codes;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
