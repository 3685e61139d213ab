/*
 * Holds a bank's code and display name, with setters so entries can be built or changed in code.
 */
package com.calvotra.bean;

/**
 * 开户银行
 */
public class BankEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
