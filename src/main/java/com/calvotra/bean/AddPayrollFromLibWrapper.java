/*
 * Mutable holder pairing name and base strings; setters store values as given without checks, and
 * both stay null until set.
 */
package com.calvotra.bean;

/**
 * 新建工资条 从薪资库添加
 */

public class AddPayrollFromLibWrapper {

    /** 员工姓名 */
    private String name;
    /** 薪资库中的应发工资 */
    private String base;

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
}
