/*
 * Per-employee salary row of six strings: the staff name plus wage, social security, accumulation
 * fund, income tax and actual salary amounts. No annotations, parsing or validation exist, so each
 * setter keeps its text as given, and unset fields stay null.
 */
package com.calvotra.bean;

/**
 * 员工薪资实体
 */
public class StaffSalariesEntity {

    /** 员工姓名 */
    private String staff;
    /** 应发工资(保留2 位小数) */
    private String accruedWages;
    /** 社保缴费额(保留2 位小数) */
    private String socialSecurityContributions;
    /** 公积金缴纳额(保留2 位小数) */
    private String amountOfAccumulationFund;
    /** 个税合计(保留2 位小数) */
    private String individualIncomeTax;
    /** 本月实发合计(保留2 位小数) */
    private String theActualSalaryAmount;

    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }

    public String getAccruedWages() {
        return accruedWages;
    }

    public void setAccruedWages(String accruedWages) {
        this.accruedWages = accruedWages;
    }

    public String getSocialSecurityContributions() {
        return socialSecurityContributions;
    }

    public void setSocialSecurityContributions(String socialSecurityContributions) {
        this.socialSecurityContributions = socialSecurityContributions;
    }

    public String getAmountOfAccumulationFund() {
        return amountOfAccumulationFund;
    }

    public void setAmountOfAccumulationFund(String amountOfAccumulationFund) {
        this.amountOfAccumulationFund = amountOfAccumulationFund;
    }

    public String getIndividualIncomeTax() {
        return individualIncomeTax;
    }

    public void setIndividualIncomeTax(String individualIncomeTax) {
        this.individualIncomeTax = individualIncomeTax;
    }

    public String getTheActualSalaryAmount() {
        return theActualSalaryAmount;
    }

    /**
     * The actual amount is set independently of accruedWages and the deductions, so checking
     * consistency means parsing them, for example 5000.00 less 500.00, 200.00 and 0.00 compared
     * with 4300.00.
     */
    public void setTheActualSalaryAmount(String theActualSalaryAmount) {
        this.theActualSalaryAmount = theActualSalaryAmount;
    }
}
