package com.calvotra.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Pairs an item with its month and year amounts, both strings as received. Added fields must be
 * Serializable too.
 */
public class ProfitEntity implements Serializable {
    @SerializedName("item")
    private String item;
    @SerializedName("monthCashBD")
    private String monthCashBD;
    @SerializedName("yearCashBD")
    private String yearCashBD;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getMonthCashBD() {
        return monthCashBD;
    }

    public void setMonthCashBD(String monthCashBD) {
        this.monthCashBD = monthCashBD;
    }

    public String getYearCashBD() {
        return yearCashBD;
    }

    public void setYearCashBD(String yearCashBD) {
        this.yearCashBD = yearCashBD;
    }
}
