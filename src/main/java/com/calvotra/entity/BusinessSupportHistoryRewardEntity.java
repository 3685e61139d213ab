package com.calvotra.entity;

import java.util.List;

/**
 * 创业扶持历史奖励 (apiCode 80303): data is the list of monthly rewards.
 */
public class BusinessSupportHistoryRewardEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nashui_time;
        private String jiangli_money;

        public String getNashui_time() {
            return nashui_time;
        }

        public String getJiangli_money() {
            return jiangli_money;
        }
    }
}
