/*
 * Prefilled applicant details for a loan application: city, company, name, phone and ID number,
 * all kept as strings and read-only.
 */
package com.calvotra.bean;

/**
 * 申请贷款: the applicant's company and identity.
 */
public class FengYeDaiEntity {

    private String cityName;
    private String companyName;
    private String nickname;
    private String phoneNum;
    private String idNumber;

    public String getCityName() {
        return cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
