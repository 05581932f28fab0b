/*
 * Holds a list of arrear codes, a payment password and a user id for one request through plain
 * accessors. The class does no validation, so unset values stay null.
 */
package com.welrania.qt.mvp.model.entity.payreq;

import java.util.List;

public class PayArrearOverageReq {
    /**
     * payPwd : 密码
     * userId : 用户ID
     */

    private List<String> arrearCode;
    private String payPwd;
    private String userId;

    public List<String> getArrearCode() {
        return arrearCode;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through getArrearCode.
     */
    public void setArrearCode(List<String> arrearCode) {
        this.arrearCode = arrearCode;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
