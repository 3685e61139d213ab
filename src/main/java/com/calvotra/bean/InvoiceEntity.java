/*
 * Invoicing details of one company: name, invoice type, the ITIN field, bank name and account,
 * read-only.
 */
package com.calvotra.bean;

/**
 * 开票信息 (apiCode 80106, listData[])
 */
public class InvoiceEntity {

    private String companyName;
    private String typeName;
    /**
     * The field name stays in upper case, so its getter is getITIN.
     */
    private String ITIN;
    private String bankName;
    private String bankCard;

    public String getCompanyName() {
        return companyName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getITIN() {
        return ITIN;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
    }
}
