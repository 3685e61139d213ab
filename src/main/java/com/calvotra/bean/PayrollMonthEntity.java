package com.calvotra.bean;

/**
 * 月工资: one employee's base and net pay.
 */
public class PayrollMonthEntity {

    private String name;
    private String base;
    private String real;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }
}
