/*
 * Holds a parsed invoice-title list reply: a status code, a message, and data, whose listData
 * carries one ListDataBean per invoice title with company name, tax ID, phone, address, bank name
 * and bank card. Every field has only a getter, and nothing in these classes assigns them.
 */
package com.calvotra.activity.old;

import java.util.List;

/**
 * 发票抬头列表 (/service/invoice_list): data.listData holds the titles.
 */
public class Invoice {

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

        /**
         * No default is set here, so this is null unless something fills the field.
         */
        private List<ListDataBean> listData;

        public List<ListDataBean> getListData() {
            return listData;
        }

        public static class ListDataBean {

            /**
             * Kept as a string, like every other field in ListDataBean, including the tax ID and
             * bank card.
             */
            private String invoiceID;
            private String companyName;
            private String taxID;
            private String phoneNum;
            private String address;
            private String bankName;
            private String bankCard;

            public String getInvoiceID() {
                return invoiceID;
            }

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
}
