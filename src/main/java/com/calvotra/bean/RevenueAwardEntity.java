/*
 * Record of seven values with no serialization annotations, so a name-based mapper such as Gson
 * would bind each field by its exact name, including suodeshui and zengzhishui. Amounts are
 * strings stored as given; id and isCarry are ints that start at 0.
 */
package com.calvotra.bean;

public class RevenueAwardEntity {

    private int id;
    private String date;
    private String suodeshui;
    private String zengzhishui;
    private String taxTotal;
    private String taxReward;
    /**
     * isCarry is an int rather than a boolean, so any value, not only 0 or 1, can be stored.
     */
    private int isCarry;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSuodeshui() {
        return suodeshui;
    }

    public void setSuodeshui(String suodeshui) {
        this.suodeshui = suodeshui;
    }

    public String getZengzhishui() {
        return zengzhishui;
    }

    public void setZengzhishui(String zengzhishui) {
        this.zengzhishui = zengzhishui;
    }

    public String getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(String taxTotal) {
        this.taxTotal = taxTotal;
    }

    public String getTaxReward() {
        return taxReward;
    }

    public void setTaxReward(String taxReward) {
        this.taxReward = taxReward;
    }

    public int getIsCarry() {
        return isCarry;
    }

    public void setIsCarry(int isCarry) {
        this.isCarry = isCarry;
    }
}
