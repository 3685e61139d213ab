/*
 * Holds string key constants that other classes refer to by name instead of repeating literals.
 */
package com.calvotra.utils;

/**
 * 常量管理类
 */
public class Constants {
    //首页新闻
    public static final String HOME_NEWS_JSON="home_news_json";
    public static final String HOME_NEWS_TIME="home_news_time";
    public static final String SHOW_PAY_FINISH="show_pay_finish";
}
