package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries a user id and a new sex value for a profile update.
 */
public class MemberUpdateSexReq {
    /**
     * sex : 性别
     */

    private String sex;
    private String userId;

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
