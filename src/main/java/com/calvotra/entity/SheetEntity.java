/*
 * Parsed reply for a financial statement: code and msg describe the reply, and data holds one row
 * per statement item with its name and two amounts, monthCashs and yearCashs. The amounts stay
 * strings, formatted as the server sent them.
 */
package com.calvotra.entity;

import java.util.List;

/**
 * 报表 (/cfo/sheet_lists): one row per statement item with its two amounts.
 */
public class SheetEntity {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String monthCashs;
        private String yearCashs;

        public String getName() {
            return name;
        }

        public String getMonthCashs() {
            return monthCashs;
        }

        public String getYearCashs() {
            return yearCashs;
        }
    }
}
