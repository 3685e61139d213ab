/*
 * One transaction line; the amount is text carrying its sign, so credits and debits are told apart
 * by the string alone.
 */
package com.calvotra.bean;

/**
 * 交易记录: 时间、金额 (带正负号)、说明
 */
public class TransactionRecordsEntity {
    private String dateTime;
    private String money;
    private String description;

    public String getDateTime() {
        return dateTime;
    }

    public String getMoney() {
        return money;
    }

    public String getDescription() {
        return description;
    }
}
