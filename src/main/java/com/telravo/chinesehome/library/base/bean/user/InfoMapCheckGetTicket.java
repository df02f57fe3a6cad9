/*
 * Holds one Result from the ticket check answer, next to the common info map fields, with a plain
 * getter and setter.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;
import com.telravo.chinesehome.library.base.bean.Result;

/**
 * Answer to "may this user get a ticket": the check result sits in "result".
 */
public class InfoMapCheckGetTicket extends BaseInfoMap {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
