/*
 * Write-only request carrying a parking lot order code and a user id, with no getters.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayParklotReq {
    /**
     * boPkinCode : 停车场订单号
     */

    private String boPkinCode;
    private String userId;

    public void setBoPkinCode(String boPkinCode) {
        this.boPkinCode = boPkinCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
