/*
 * Parsed reply for the home page news lists: code and msg describe the reply, and data is a list
 * with one article per entry, each with a title, a time string and a url. The values stay as the
 * server sent them, and nothing here converts the time or checks the url.
 */
package com.calvotra.entity;

import java.util.List;

/**
 * 首页资讯 (/user/get_news, /user/get_new_list): data holds one article per row.
 */
public class HomeNewsEntity {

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

        private String title;
        private String time;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
