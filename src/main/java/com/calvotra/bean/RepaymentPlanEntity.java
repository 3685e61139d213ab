/*
 * One repayment-plan row: project title and number, amount, interest-start date and repayment
 * date. Every field has a setter, so rows can be built in code. All values are strings, so dates
 * and amounts are shown as given, without parsing.
 */
package com.calvotra.bean;

/**
 * 还款计划
 */
public class RepaymentPlanEntity {
    private String title;
    /**
     * The project number stays a string, keeping any leading zeros or letters.
     */
    private String projectNum;
    private String money;
    private String datedDate;   // 计息日
    private String refundDate;  // 还款日

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDatedDate() {
        return datedDate;
    }

    public void setDatedDate(String datedDate) {
        this.datedDate = datedDate;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }
}
