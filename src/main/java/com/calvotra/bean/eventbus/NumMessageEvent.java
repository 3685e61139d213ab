/*
 * An immutable EventBus message carrying how many repayment-plan rows are selected.
 */
package com.calvotra.bean.eventbus;

/**
 * 还款计划选中条数 (EventBus)
 */
public class NumMessageEvent {
    private int num;

    public NumMessageEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
