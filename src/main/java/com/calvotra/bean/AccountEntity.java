package com.calvotra.bean;

/**
 * 会计/顾问 (/ucenter/get_company_staff, kuaijiData and guwenData): a staff member offered for signing.
 */
public class AccountEntity {

    private long id;
    private String nickname;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    /** The option picker shows each entry by its text. */
    @Override
    public String toString() {
        return nickname;
    }
}
