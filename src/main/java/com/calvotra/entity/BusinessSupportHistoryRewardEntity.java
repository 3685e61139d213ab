/*
 * Reward history: a list of rows, each holding a month and the reward paid.
 */
package com.calvotra.entity;

import java.util.List;

/**
 * 历史奖励: one row per month with the reward paid.
 */
public class BusinessSupportHistoryRewardEntity {

    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nashui_time;
        /**
         * Held as a double, so amounts are binary floating point and may need rounding when shown.
         */
        private double jiangli_money;

        public String getNashui_time() {
            return nashui_time;
        }

        public double getJiangli_money() {
            return jiangli_money;
        }
    }
}
