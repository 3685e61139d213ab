/*
 * Loan application row whose field names differ from the JSON keys: Gson writes companyName into
 * companey, applyNickname into proposer, applyTime into date and applyAmount into loanAmount,
 * while phoneNum matches. Tracing a JSON key therefore means going through the annotations, not
 * the getters.
 */
package com.calvotra.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的申请贷款实体
 */

public class MyLoanApplyingEntity {
    @SerializedName("companyName")
    private String companey;            // 公司名

    @SerializedName("applyNickname")
    private String proposer;            // 申请人

    /**
     * date keeps the timestamp as text; turning it into a time value requires parsing, and an
     * absent key leaves null.
     */
    @SerializedName("applyTime")
    private String date;                // 申请日期（时间戳）

    @SerializedName("applyAmount")
    private String loanAmount;          // 贷款金额

    @SerializedName("phoneNum")
    private String phoneNum;            // 电话号

    public String getProposer() {
        return proposer;
    }

    public void setProposer(String proposer) {
        this.proposer = proposer;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCompaney() {
        return companey;
    }

    public void setCompaney(String companey) {
        this.companey = companey;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
