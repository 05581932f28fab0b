/*
 * Write-only request holding an order code and a user id, shaped like PayParklotReq.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayPkinZeroReq {
    /**
     * boPkinCode : 订单号(道路零元支付时为 boPostpaidCode)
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
