/*
 * Parsed reply for service periods, where data.listData has one ServicePeriodEntity per period. It
 * declares no code or msg, so Gson drops any status fields the reply carries.
 */
package com.calvotra.entity;

import com.calvotra.bean.ServicePeriodEntity;

import java.util.List;

/**
 * 服务期限 (apiCode 80111): data.listData holds one service period per row.
 */
public class ServiceDeadlineEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ServicePeriodEntity> listData;

        public List<ServicePeriodEntity> getListData() {
            return listData;
        }
    }
}
