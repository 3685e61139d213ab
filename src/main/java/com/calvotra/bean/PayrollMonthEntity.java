package com.calvotra.bean;

/**
 * 月工资条 (员工一行)
 */
public class PayrollMonthEntity {

    /** 员工姓名 */
    private String name;
    /** 应发工资 */
    private String base;
    /** 实发工资 */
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
