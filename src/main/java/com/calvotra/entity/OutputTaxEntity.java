package com.calvotra.entity;

/**
 * One month of the payable-tax list: its label and the amount as shown.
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
