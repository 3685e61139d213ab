package com.calvotra.bean;

/**
 * 月工资: one employee's base (as in the salary library) and net pay.
 */
public class PayrollMonthEntity extends AddPayrollFromLibWrapper {

    private String real;

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }
}
