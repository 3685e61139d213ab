/*
 * Serves two roles: a row of the start-up petrol station list, which is either a section title or
 * a project, and the data of the investment detail page. Only type, regionType and itemTitle have
 * setters, so title rows can be built in code. Project rows carry the remaining fields as
 * received.
 */
package com.calvotra.bean;

/**
 * 理财项目 (创业加油站列表的一行: 区标题或项目; 也是投资详细页的数据)
 */
public class FinancingEntity {
    /**
     * 行类型 (type): TITLE 区标题, ONE 项目; 所在区 (regionType): ONE 银行特供区, TWO 稳健收益区
     */
    public static final int TITLE = 0;
    /**
     * ONE serves both fields: as a type it marks a project row, as a regionType the bank-special
     * region. TWO is used only as a region.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;

    private int type;
    private int regionType;
    private String itemTitle;

    private String itemId;
    private int state;          // 1 投资 2 满标 3 还款中 4 已完成
    private String title;
    private String tag;
    /**
     * A hex colour string such as "#ff6600"; this class does not parse it.
     */
    private String tagColor;    // "#rrggbb"
    private String yield;
    private String term;
    private String profit;
    private String total;
    private String minInvest;
    private String surplus;
    private String inRatio;     // 投资进度 (整数)

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRegionType() {
        return regionType;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemId() {
        return itemId;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getYield() {
        return yield;
    }

    public String getTerm() {
        return term;
    }

    public String getProfit() {
        return profit;
    }

    public String getTotal() {
        return total;
    }

    public String getMinInvest() {
        return minInvest;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getInRatio() {
        return inRatio;
    }
}
