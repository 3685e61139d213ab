package com.calvotra.bean;

/**
 * 贷款申请人信息 (城市、公司、姓名、身份证号、手机号)
 */
public class FengYeDaiEntity {
    private String cityName;
    private String companyName;
    private String nickname;
    private String idNumber;
    private String phoneNum;

    public String getCityName() {
        return cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
