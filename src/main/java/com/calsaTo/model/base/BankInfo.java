/*
 * Serializable bean holding a bank's code and its display name.
 */
package com.calsaTo.model.base;

import java.io.Serializable;

/**
 * 银行信息（提现账户可选的银行）
 */
public class BankInfo implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private String bank_code;
    private String bank_name;

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
