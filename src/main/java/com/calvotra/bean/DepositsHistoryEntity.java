/*
 * Investment history row that Gson fills from JSON: ten strings for identifiers, amounts, terms,
 * profits and dates, plus an int state code. Values are stored as given with no parsing, and
 * absent string keys stay null.
 */
package com.calvotra.bean;

import com.google.gson.annotations.SerializedName;

public class DepositsHistoryEntity {

    @SerializedName("itemId")
    private String itemId;                  /** 项目id     */
    @SerializedName("title")
    private String title;                   /** 项目标题     */
    /**
     * The key and the field both begin with a capital I, and Gson matches keys exactly, so a
     * lowercase investAmount in the JSON would leave this null.
     */
    @SerializedName("InvestAmount")
    private String InvestAmount;            /** 投资金额     */
    @SerializedName("term")
    private String term;                    /** 到期时间     */
    @SerializedName("profit")
    private String profit;                  /** 年化收益     */
    /**
     * profit, yield, expectProfit and actualProfit are separate keys with no link enforced between
     * them; setting one never updates another.
     */
    @SerializedName("yield")
    private String yield;                   /** 预期利润     */
    @SerializedName("startDate")
    private String startDate;               /** 开始日期     */
    @SerializedName("borrowerNickname")
    private String borrowerNickname;        /** 借款人昵称     */
    @SerializedName("expectProfit")
    private String expectProfit;            /** 预期利润     */
    @SerializedName("actualProfit")
    private String actualProfit;            /** 实际利润     */
    /**
     * An absent state key leaves 0, which is outside the codes 1 to 11 listed beside the field, so
     * 0 matches none of them.
     */
    @SerializedName("state")
    private int state;                      /** 状态 1:审核完成 未通过 2:投资中筹款 3:还款中 4:投标成功 5:有风险 6:失败 7:已还款 8:流标退款 9:该借款审核中  10:投资已撤销  11:成功但已转让      */

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInvestAmount() {
        return InvestAmount;
    }

    public void setInvestAmount(String investAmount) {
        // The bare name assigns the field because the field InvestAmount and the parameter
        // investAmount differ only in case.
        InvestAmount = investAmount;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getBorrowerNickname() {
        return borrowerNickname;
    }

    public void setBorrowerNickname(String borrowerNickname) {
        this.borrowerNickname = borrowerNickname;
    }

    public String getExpectProfit() {
        return expectProfit;
    }

    public void setExpectProfit(String expectProfit) {
        this.expectProfit = expectProfit;
    }

    public String getActualProfit() {
        return actualProfit;
    }

    public void setActualProfit(String actualProfit) {
        this.actualProfit = actualProfit;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
