package com.calvotra.entity;

import java.util.List;

/**
 * 图表数据 (cfo/sheet_diagram): one row of strings per month.
 */
public class ProfitLineChartEntity {

    private int code;
    private String msg;
    private List<List<String>> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<String>> getData() {
        return data;
    }
}
