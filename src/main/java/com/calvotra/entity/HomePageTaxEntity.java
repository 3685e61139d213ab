/*
 * Parsed reply for the home page's tax overview: code and msg describe the reply, and data gives
 * income, expense, profit and tax. Each amount is a string kept as the server formatted it, so it
 * can be shown as is but must be parsed before any arithmetic.
 */
package com.calvotra.entity;

/**
 * 首页税务概览 (/cfo/finance_tax_info): income, expense, profit and tax as the server formats them.
 */
public class HomePageTaxEntity {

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

        private String income;
        private String expend;
        private String profit;
        private String tax;

        public String getIncome() {
            return income;
        }

        public String getExpend() {
            return expend;
        }

        public String getProfit() {
            return profit;
        }

        public String getTax() {
            return tax;
        }
    }
}
