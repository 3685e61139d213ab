/*
 * Plain holder for one invoice title: an id, the title, the duty number, phone, address, bank and
 * account, all strings. It has getters only, so nothing in the class sets the fields and they are
 * filled by reflective parsing.
 */
package com.calvotra.entity;

/**
 * 发票抬头: one invoice title, under the Java screens' keys.
 */
public class Invoice {

    private String invoiceId;
    private String invoiceTitle;
    private String dutyNum;
    private String phoneNum;
    private String address;
    private String bank;
    private String acount;

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getDutyNum() {
        return dutyNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAddress() {
        return address;
    }

    public String getBank() {
        return bank;
    }

    public String getAcount() {
        return acount;
    }
}
