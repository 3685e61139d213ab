/*
 * One scheduled repayment to the investor: whether it is interest or principal, the amount, the
 * due and actual dates, and whether it has been paid.
 */
package com.calvotra.bean;

/**
 * 回款计划
 */
public class CashTransferSchemesEntity {
    private String itemId;
    private String typeName;            // 利息 / 本金
    /**
     * Amounts and dates are plain strings, with no parsing here.
     */
    private String amount;
    private String paymentDate;         // 回款日
    private String actualPaymentDate;   // 实际回款日
    private int state;                  // 1 已还 2 未还

    public String getItemId() {
        return itemId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getActualPaymentDate() {
        return actualPaymentDate;
    }

    public int getState() {
        return state;
    }
}
