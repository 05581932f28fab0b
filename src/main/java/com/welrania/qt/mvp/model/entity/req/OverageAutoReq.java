package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries a user id and the auto-deduct switch, "0" for off and "1" for on.
 */
public class OverageAutoReq {
    /**
     * isAuto : 是否自动扣费 0否 1是
     */

    private String isAuto;
    private String userId;

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
