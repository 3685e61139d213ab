/*
 * Holds one month's payable tax as a date string and an amount string, with setters so rows can be
 * built in code as well as parsed.
 */
package com.calvotra.entity;

/**
 * 应交税费: one month and its amount.
 */
public class OutputTaxEntity {

    private String date;
    private String money;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
