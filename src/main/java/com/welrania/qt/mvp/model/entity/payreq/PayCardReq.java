/*
 * Write-only request carrying a card order code and a user id, with no getters.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayCardReq {
    /**
     * boCardCode : 购卡订单号
     */

    private String boCardCode;
    private String userId;

    public void setBoCardCode(String boCardCode) {
        this.boCardCode = boCardCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
