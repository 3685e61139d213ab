/*
 * One fund-record line: when, what, and the signed amount as text, so sign and decimals show as
 * received.
 */
package com.calvotra.bean;

/**
 * 资金记录
 */
public class MoneyRecordEntity {
    private String dateTime;
    private String description;
    private String money;       // 带正负号, 如 "+100.00"

    public String getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getMoney() {
        return money;
    }
}
