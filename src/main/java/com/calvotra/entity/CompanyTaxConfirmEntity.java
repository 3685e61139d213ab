/*
 * Holds a response made of a status code, a message and a list of per-company records. Each record
 * carries a company name, other text, an id, a time, a total and two further amounts, all as
 * strings, plus is_confirm as an int. The classes only get and set fields and never check, convert
 * or add up any value.
 */
package com.calvotra.entity;

import java.util.List;

public class CompanyTaxConfirmEntity {

    private int code;
    private String msg;
    /**
     * A list, so a response may hold zero or several records; it stays null until set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String company_name;
        private String other;
        private String nashui_id;
        private String nashui_time;
        /**
         * total is a plain string that is stored as received, not worked out from suodeshui and
         * zengzhishui.
         */
        private String total;
        /**
         * An int rather than a boolean, so any value can be stored; it is 0 until set.
         */
        private int is_confirm;
        private String suodeshui;
        private String zengzhishui;

        public String getSuodeshui() {
            return suodeshui;
        }

        public void setSuodeshui(String suodeshui) {
            this.suodeshui = suodeshui;
        }

        public String getZengzhishui() {
            return zengzhishui;
        }

        public void setZengzhishui(String zengzhishui) {
            this.zengzhishui = zengzhishui;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getNashui_id() {
            return nashui_id;
        }

        public void setNashui_id(String nashui_id) {
            this.nashui_id = nashui_id;
        }

        public String getNashui_time() {
            return nashui_time;
        }

        public void setNashui_time(String nashui_time) {
            this.nashui_time = nashui_time;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getIs_confirm() {
            return is_confirm;
        }

        public void setIs_confirm(int is_confirm) {
            this.is_confirm = is_confirm;
        }
    }
}
