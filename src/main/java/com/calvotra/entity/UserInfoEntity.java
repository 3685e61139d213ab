/*
 * Parsed reply describing the user's company: my_company and jzs_company are names given as
 * strings, and services is a list of flags, one for each service type.
 */
package com.calvotra.entity;

import java.util.List;

/**
 * 我的公司 (/ucenter/get_myCompany): the company, its service provider and which services it offers
 * (services[type - 1] == 1).
 */
public class UserInfoEntity {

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

        private String my_company;
        private String jzs_company;
        /**
         * Indexed by service type minus one, so type 1 sits at index 0. An entry of 1 means the
         * service is offered, and a type past the end of the list has no entry.
         */
        private List<Integer> services;

        public String getMy_company() {
            return my_company;
        }

        public String getJzs_company() {
            return jzs_company;
        }

        public List<Integer> getServices() {
            return services;
        }
    }
}
