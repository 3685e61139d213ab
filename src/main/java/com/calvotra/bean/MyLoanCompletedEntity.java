/*
 * A finished loan as listed to its applicant: company, applicant, amount, and the application and
 * completion dates, all strings with getters only.
 */
package com.calvotra.bean;

/**
 * 我的已完成贷款实体
 */
public class MyLoanCompletedEntity {
    private String companyName;     // 公司名
    private String applyNickname;   // 申请人
    private String applyAmount;     // 贷款金额
    private String applyTime;       // 申请日期
    private String finishTime;      // 完成日期

    public String getCompanyName() {
        return companyName;
    }

    public String getApplyNickname() {
        return applyNickname;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getFinishTime() {
        return finishTime;
    }
}
