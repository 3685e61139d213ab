package com.calvotra.entity;

/**
 * One row of the tax report list: tax name, amount and its chart colour.
 */
public class TaxStatementListEntity {

    private String name;
    private float money;
    private int color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
