/*
 * Holds payee details: an amount as a double plus account, bank, name and remark strings, all null
 * until set.
 */
package com.bralerel.android_vip.user.model.entity;

public class PayeeInfoBean {

    /**
     * Stored as a double, so a decimal amount such as 0.1 is not held exactly. Formatting or
     * comparing sums must allow for binary rounding.
     */
    private double amount;
    private String payeeAccount;
    private String payeeBank;
    private String payeeName;
    private String remark;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getPayeeBank() {
        return payeeBank;
    }

    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
