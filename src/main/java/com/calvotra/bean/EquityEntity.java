package com.calvotra.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Year-start and end balances stay as strings as received, so any arithmetic needs parsing first.
 * Being Serializable, new fields must be Serializable too.
 */
public class EquityEntity implements Serializable {
    @SerializedName("equity")
    private String equity;
    @SerializedName("equityYearInitBalanceBD")
    private String equityYearInitBalanceBD;
    @SerializedName("equityEndBalanceBD")
    private String equityEndBalanceBD;

    public String getEquity() {
        return equity;
    }

    public void setEquity(String equity) {
        this.equity = equity;
    }

    public String getEquityYearInitBalanceBD() {
        return equityYearInitBalanceBD;
    }

    public void setEquityYearInitBalanceBD(String equityYearInitBalanceBD) {
        this.equityYearInitBalanceBD = equityYearInitBalanceBD;
    }

    public String getEquityEndBalanceBD() {
        return equityEndBalanceBD;
    }

    public void setEquityEndBalanceBD(String equityEndBalanceBD) {
        this.equityEndBalanceBD = equityEndBalanceBD;
    }
}
