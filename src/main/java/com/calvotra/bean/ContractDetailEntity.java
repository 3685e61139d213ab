/*
 * Contract detail record that Gson fills from JSON: two nested PartyEntity objects, four money
 * amounts, four dates, an explanation string and three int codes. Every value is stored as
 * received, so amounts and dates stay strings. An absent object or string key leaves null, and an
 * absent int key leaves 0.
 */
package com.calvotra.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 合同详情
 */

public class ContractDetailEntity {
    /**
     * A missing isConfirm key yields 0, the same as an explicit unsigned value, so the two cases
     * cannot be told apart here.
     */
    @SerializedName("isConfirm")
    private int isConfirm;                   // 是否签批 0 为未签批 1 为已签批

    /**
     * Gson builds partyA and partyB from nested JSON objects; either is null when its key is
     * absent, so callers must check before reading through them.
     */
    @SerializedName("partyA")
    private PartyEntity partyA;                   // 甲方

    @SerializedName("partyB")
    private PartyEntity partyB;                   // 乙方

    /**
     * Money fields are strings: numeric JSON such as 1200 arrives as the text "1200", and sums
     * need parsing, for example with BigDecimal.
     */
    @SerializedName("serviceCost")
    private String serviceCost;                   // 记账报税服务费收费(单位为元)

    @SerializedName("bookCost")
    private String bookCost;                   // 首年建账费收费(单位为元)

    /**
     * companyType and serviceType read as 0 when their keys are absent, and any int the JSON holds
     * is accepted.
     */
    @SerializedName("companyType")
    private int companyType;                   //企业性质类型

    @SerializedName("startDate")
    private String startDate;               //服务开始时间

    @SerializedName("endDate")
    private String endDate;                 //服务结束时间

    @SerializedName("serviceType")
    private int serviceType;                //服务类型

    /**
     * Dates are kept as yyyy-MM-dd text; zero-padded values of that form compare in time order
     * with String.compareTo, so ordering them needs no parsing.
     */
    @SerializedName("applyDate")
    private String applyDate;               //申请日期 （yyyy-MM-dd）

    @SerializedName("payAmount")
    private String payAmount;               //资金付款金额

    @SerializedName("deposit")
    private String deposit;               //保证金转结转款

    @SerializedName("changeExplain")
    private String changeExplain;               //变更说明

    @SerializedName("contractDate")
    private String contractDate;               //合同日期 （yyyy-MM-dd）

    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public PartyEntity getPartyA() {
        return partyA;
    }

    public void setPartyA(PartyEntity partyA) {
        this.partyA = partyA;
    }

    public PartyEntity getPartyB() {
        return partyB;
    }

    public void setPartyB(PartyEntity partyB) {
        this.partyB = partyB;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }

    public String getBookCost() {
        return bookCost;
    }

    public void setBookCost(String bookCost) {
        this.bookCost = bookCost;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getChangeExplain() {
        return changeExplain;
    }

    public void setChangeExplain(String changeExplain) {
        this.changeExplain = changeExplain;
    }

    public String getContractDate() {
        return contractDate;
    }

    public void setContractDate(String contractDate) {
        this.contractDate = contractDate;
    }
}
