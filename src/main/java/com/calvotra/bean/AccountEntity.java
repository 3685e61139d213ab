package com.calvotra.bean;

/**
 * 会计/顾问: a staff member to pick; the picker shows the nickname.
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

    @Override
    public String toString() {
        return nickname;
    }
}
