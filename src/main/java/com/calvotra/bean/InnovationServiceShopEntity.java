package com.calvotra.bean;

import java.util.List;

/**
 * 创新服务商城 (/service/shop_products_list): one row per product.
 */
public class InnovationServiceShopEntity {

    private List<DataBean> data;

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
