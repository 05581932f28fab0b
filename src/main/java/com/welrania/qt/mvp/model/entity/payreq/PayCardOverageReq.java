/*
 * Write-only request carrying a card order code, a pay password and a user id; it has setters but
 * no getters.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayCardOverageReq {
    /**
     * boCardCode : 购卡订单号
     * payPwd : 支付密码
     */

    private String boCardCode;
    private String payPwd;
    private String userId;

    public void setBoCardCode(String boCardCode) {
        this.boCardCode = boCardCode;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
