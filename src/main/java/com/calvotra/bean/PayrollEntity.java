package com.calvotra.bean;

/**
 * 工资表: one month's payroll row.
 */
public class PayrollEntity {

    private String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
