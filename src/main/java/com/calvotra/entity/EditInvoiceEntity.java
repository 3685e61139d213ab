/*
 * Holds one invoice title parsed from a server reply: code and msg describe the reply, and data
 * carries the company name, tax ID, phone, address, bank name and bank card as strings. Nothing in
 * the class sets the fields, so they stay null or zero unless a reflective parser fills them.
 */
package com.calvotra.entity;

/**
 * 发票抬头 (/service/invoice_see): one invoice title.
 */
public class EditInvoiceEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String companyName;
        private String taxID;
        private String phoneNum;
        private String address;
        private String bankName;
        private String bankCard;

        public String getCompanyName() {
            return companyName;
        }

        public String getTaxID() {
            return taxID;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getAddress() {
            return address;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCard() {
            return bankCard;
        }
    }
}
