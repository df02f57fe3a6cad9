/*
 * Carries the status block of a reply: a success flag, a reason text and a next-page marker, all
 * as strings.
 */
package com.calsaTo.model.sale.entity;

import java.io.Serializable;

/**
 * 接口返回的 infoMap：flag 为 "1" 表示成功，reason 为说明，hasNextPage 为 "true" 时还有下一页
 */
public class InfoMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private String flag;
    private String reason;
    /**
     * A string rather than a boolean, so only the exact text "true" means another page exists. A
     * null value or "TRUE" does not match a case-sensitive check.
     */
    private String hasNextPage;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
