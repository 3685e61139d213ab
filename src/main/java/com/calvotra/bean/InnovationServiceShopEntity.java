package com.calvotra.bean;

import java.util.List;

/**
 * 工商增值 (/service/shop_products_list): one row per service the shop offers.
 */
public class InnovationServiceShopEntity {

    private int code;
    private String msg;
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
