/*
 * Read-only holder for a nickname, with no setter.
 */
package com.welrania.qt.mvp.model.entity;

public class MemberDto {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
