/*
 * One contract in the list: its id, title and description, and whether the user has confirmed it,
 * all read-only.
 */
package com.calvotra.bean;

/**
 * 合同列表项 (apiCode 80122, listData[])
 */
public class ContractEntity {

    private long id;
    private String title;
    private int isConfirm;          // 1 已确认
    private String description;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public String getDescription() {
        return description;
    }
}
