/*
 * Holds a parsed service-period reply: code, msg, and data, whose listData gives each company's
 * name, start and end dates as strings, and a day count. The fields have only getters and no
 * defaults, so listData is null unless something fills it.
 */
package com.calvotra.activity.old;

import java.util.List;

/**
 * 服务期 (/ucenter/service_period): data.listData holds one row per company.
 */
public class ServicePeriodEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListDataBean> listData;

        public List<ListDataBean> getListData() {
            return listData;
        }

        public static class ListDataBean {

            private String companyName;
            private String startDate;
            private String endDate;
            /**
             * Stored as its own int; nothing here computes it from the two dates.
             */
            private int days;

            public String getCompanyName() {
                return companyName;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getDays() {
                return days;
            }
        }
    }
}
