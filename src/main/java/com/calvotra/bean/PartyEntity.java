/*
 * One party to a contract: company, address, legal representative, contact person and phone, all
 * read-only.
 */
package com.calvotra.bean;

/**
 * 合同的甲方或乙方 (apiCode 80123, data.partyA / data.partyB)
 */
public class PartyEntity {

    private String company;
    private String address;
    private String deputy;          // 法定代表人
    private String fullname;        // 联系人
    /**
     * The phone number is text, so leading zeros and separators are kept.
     */
    private String phone;

    public String getCompany() {
        return company;
    }

    public String getAddress() {
        return address;
    }

    public String getDeputy() {
        return deputy;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPhone() {
        return phone;
    }
}
