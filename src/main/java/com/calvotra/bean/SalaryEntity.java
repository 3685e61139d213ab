/*
 * Monthly salary summary of nine strings: the month plus totals for wages, take-home pay, personal
 * and company payments, company spending and social security. No annotations are present, so a
 * name-based mapper such as Gson would match JSON keys to the field names exactly. Every value is
 * stored without parsing or checks.
 */
package com.calvotra.bean;

/**
 * 薪资结构实体
 */
public class SalaryEntity {

    /** 时间(yyyy-MM) */
    private String month;

    /** 所有员工工资合计(保留 2 位小数) */
    private String accruedWagesTotal;

    /** 所有员工实际工资合计(保留2位小数) */
    private String takehomePayTotal;

    /** 个人缴部分合计(保留2 位小数) */
    private String totalPersonalPay;

    /** 公司缴部分合计(保留2 位小数) */
    private String totalCompanyPay;

    /** 公司支出合计(保留2 位小数) */
    private String totalCompanyExpenditure;

    /** 个人社保公积金合计(保留2 位小数) */
    private String individualSocialSecurityPayTotal;

    /** 公司社保公积金合计(保留2 位小数) */
    private String companySocialSecurityPayTotal;

    /** 社保公积金合计(保留2 位小数) */
    private String socialSecurityTotalPayTotal;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getAccruedWagesTotal() {
        return accruedWagesTotal;
    }

    /**
     * Totals are text, so adding them as strings concatenates: "1200.50" + "300.25" gives
     * "1200.50300.25", while new BigDecimal values sum to 1500.75.
     */
    public void setAccruedWagesTotal(String accruedWagesTotal) {
        this.accruedWagesTotal = accruedWagesTotal;
    }

    public String getTakehomePayTotal() {
        return takehomePayTotal;
    }

    public void setTakehomePayTotal(String takehomePayTotal) {
        this.takehomePayTotal = takehomePayTotal;
    }

    public String getTotalPersonalPay() {
        return totalPersonalPay;
    }

    public void setTotalPersonalPay(String totalPersonalPay) {
        this.totalPersonalPay = totalPersonalPay;
    }

    public String getTotalCompanyPay() {
        return totalCompanyPay;
    }

    public void setTotalCompanyPay(String totalCompanyPay) {
        this.totalCompanyPay = totalCompanyPay;
    }

    public String getTotalCompanyExpenditure() {
        return totalCompanyExpenditure;
    }

    /**
     * Nothing here derives one total from another; each setter stores its own value, so related
     * totals agree only if the supplied values do.
     */
    public void setTotalCompanyExpenditure(String totalCompanyExpenditure) {
        this.totalCompanyExpenditure = totalCompanyExpenditure;
    }

    public String getIndividualSocialSecurityPayTotal() {
        return individualSocialSecurityPayTotal;
    }

    public void setIndividualSocialSecurityPayTotal(String individualSocialSecurityPayTotal) {
        this.individualSocialSecurityPayTotal = individualSocialSecurityPayTotal;
    }

    public String getCompanySocialSecurityPayTotal() {
        return companySocialSecurityPayTotal;
    }

    public void setCompanySocialSecurityPayTotal(String companySocialSecurityPayTotal) {
        this.companySocialSecurityPayTotal = companySocialSecurityPayTotal;
    }

    public String getSocialSecurityTotalPayTotal() {
        return socialSecurityTotalPayTotal;
    }

    /**
     * The two-decimal format is not enforced; the setter stores whatever text it gets, so "88.5"
     * stays "88.5".
     */
    public void setSocialSecurityTotalPayTotal(String socialSecurityTotalPayTotal) {
        this.socialSecurityTotalPayTotal = socialSecurityTotalPayTotal;
    }
}
