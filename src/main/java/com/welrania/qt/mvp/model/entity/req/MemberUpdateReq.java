package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries a user id and the new nickname for a profile update.
 */
public class MemberUpdateReq {
    /**
     * nickName : 昵称
     */

    private String nickName;
    private String userId;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
