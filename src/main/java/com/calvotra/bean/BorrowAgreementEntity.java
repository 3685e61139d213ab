/*
 * Flat loan agreement record that Gson fills from JSON, with each of its fifteen string fields
 * bound by its @SerializedName key. Nothing is parsed or checked: amounts, terms, rates and times
 * stay as the text received, and numeric JSON values arrive as their literal text. Any absent key
 * leaves its field null. The fields are private, so other code reads them only through the
 * getters.
 */
package com.calvotra.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 借款协议实体类
 */

public class BorrowAgreementEntity {

    /**
     * Gson matches the annotation string, not the Java name, so a field may be renamed freely as
     * long as its key is kept verbatim, including case such as NO.
     */
    @SerializedName("contractNO")
    private String contractNO;                  /** 合同编号 */
    @SerializedName("lenderNickname")
    private String lenderNickname;              /** 客户（借款人）公司名 */
    /**
     * lenderIdno and the other Idno fields are free text; no format or length is enforced here.
     */
    @SerializedName("lenderIdno")
    private String lenderIdno;                  /** 授信比例 */
    @SerializedName("borrowerNickname")
    private String borrowerNickname;            /** 投资人 （出借人） */
    @SerializedName("borrowerIdno")
    private String borrowerIdno;                /** 授信额度 */
    @SerializedName("mediatorCompany")
    private String mediatorCompany;             /** 中介匹配账号公司 */
    @SerializedName("mediatorNickname")
    private String mediatorNickname;            /** 中介匹配账号 */
    @SerializedName("mediatorIdno")
    private String mediatorIdno;                /** 归属会计所 */
    @SerializedName("mediatorCode")
    private String mediatorCode;                /** 中介代码 */
    @SerializedName("mediatorAddress")
    private String mediatorAddress;             /** 会计所地址 */
    @SerializedName("mediatorTel")
    private String mediatorTel;                 /** 中介电话 */
    @SerializedName("investTerm")
    private String investTerm;                  /** 出借期限 */
    /**
     * Both the JSON key and the field start with a capital I, unlike every other field; Gson
     * matches the key exactly, so "incomeMethod" in the JSON would not bind.
     */
    @SerializedName("IncomeMethod")
    private String IncomeMethod;                /** 代偿方式 */
    /**
     * annualizedReturn stays text, so any rate arithmetic must parse it first, for example with
     * new BigDecimal before multiplying.
     */
    @SerializedName("annualizedReturn")
    private String annualizedReturn;            /** 年化利率 */
    @SerializedName("contractTime")
    private String contractTime;                /** 合同签订时间 */


    public String getContractNO() {
        return contractNO;
    }

    public void setContractNO(String contractNO) {
        this.contractNO = contractNO;
    }

    public String getLenderNickname() {
        return lenderNickname;
    }

    public void setLenderNickname(String lenderNickname) {
        this.lenderNickname = lenderNickname;
    }

    public String getLenderIdno() {
        return lenderIdno;
    }

    public void setLenderIdno(String lenderIdno) {
        this.lenderIdno = lenderIdno;
    }

    public String getBorrowerNickname() {
        return borrowerNickname;
    }

    public void setBorrowerNickname(String borrowerNickname) {
        this.borrowerNickname = borrowerNickname;
    }

    public String getBorrowerIdno() {
        return borrowerIdno;
    }

    public void setBorrowerIdno(String borrowerIdno) {
        this.borrowerIdno = borrowerIdno;
    }

    public String getMediatorCompany() {
        return mediatorCompany;
    }

    public void setMediatorCompany(String mediatorCompany) {
        this.mediatorCompany = mediatorCompany;
    }

    public String getMediatorNickname() {
        return mediatorNickname;
    }

    public void setMediatorNickname(String mediatorNickname) {
        this.mediatorNickname = mediatorNickname;
    }

    public String getMediatorIdno() {
        return mediatorIdno;
    }

    public void setMediatorIdno(String mediatorIdno) {
        this.mediatorIdno = mediatorIdno;
    }

    public String getMediatorCode() {
        return mediatorCode;
    }

    public void setMediatorCode(String mediatorCode) {
        this.mediatorCode = mediatorCode;
    }

    public String getMediatorAddress() {
        return mediatorAddress;
    }

    public void setMediatorAddress(String mediatorAddress) {
        this.mediatorAddress = mediatorAddress;
    }

    public String getMediatorTel() {
        return mediatorTel;
    }

    public void setMediatorTel(String mediatorTel) {
        this.mediatorTel = mediatorTel;
    }

    public String getInvestTerm() {
        return investTerm;
    }

    public void setInvestTerm(String investTerm) {
        this.investTerm = investTerm;
    }

    public String getIncomeMethod() {
        // The getter name gives bean tools the property incomeMethod, while Gson still uses the
        // field's own key IncomeMethod.
        return IncomeMethod;
    }

    public void setIncomeMethod(String incomeMethod) {
        // No this. is needed because the field IncomeMethod and the parameter incomeMethod differ
        // in case, so the bare name refers to the field.
        IncomeMethod = incomeMethod;
    }

    public String getAnnualizedReturn() {
        return annualizedReturn;
    }

    public void setAnnualizedReturn(String annualizedReturn) {
        this.annualizedReturn = annualizedReturn;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

}
