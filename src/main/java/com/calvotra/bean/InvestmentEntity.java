/*
 * Data for the invest page: product title, investment limit, amount still open, expected annual
 * yield, minimum stake, whether a counselor number is required, and the event investment amount.
 */
package com.calvotra.bean;

/**
 * 投资页数据
 */
public class InvestmentEntity {
    private String title;
    /**
     * All amounts and rates are strings as received; this class does no arithmetic.
     */
    private String maxInvest;       // 投资限额
    private String surplus;         // 剩余可投金额
    private String profit;          // 预期年化收益率
    private String minInvest;       // 起投金额
    private int isReferee;          // 1 需填咨询师编号
    private String investAmount;    // 活动投资金额

    public String getTitle() {
        return title;
    }

    public String getMaxInvest() {
        return maxInvest;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getProfit() {
        return profit;
    }

    public String getMinInvest() {
        return minInvest;
    }

    public int getIsReferee() {
        return isReferee;
    }

    public String getInvestAmount() {
        return investAmount;
    }
}
