/*
 * Write-only request carrying a parking lot order code, a pay password and a user id; it has
 * setters only.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayParklotOverageReq {
    /**
     * boPkinCode : 停车场订单号
     * payPwd : 支付密码
     */

    private String boPkinCode;
    private String payPwd;
    private String userId;

    public void setBoPkinCode(String boPkinCode) {
        this.boPkinCode = boPkinCode;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
