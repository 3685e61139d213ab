package com.calvotra.bean;

/**
 * 工资表 (月份)
 */
public class PayrollEntity {

    /** 月份, 如 1月工资表 */
    private String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
