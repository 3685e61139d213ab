/*
 * Response of the value-added service list: a status code, a message, and one DataBean per service
 * with its id, title, slogan, description, application count and image.
 * InnovationServiceShopEntity extends it, so the shop's product list uses the same shape.
 */
package com.calvotra.entity;

import java.util.List;

/**
 * 增值服务 (/service/service_list): one row per service offered.
 */
public class BusinessValueAddEntity {

    private int code;
    private String msg;
    /**
     * Null when the response has no data array.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String proID;
        private String title;
        private String slogan;
        private String description;
        /**
         * Field names follow the JSON keys as written, underscore included, so the getter is
         * getApply_num.
         */
        private String apply_num;
        private String img;

        public String getProID() {
            return proID;
        }

        public String getTitle() {
            return title;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getDescription() {
            return description;
        }

        public String getApply_num() {
            return apply_num;
        }

        public String getImg() {
            return img;
        }
    }
}
