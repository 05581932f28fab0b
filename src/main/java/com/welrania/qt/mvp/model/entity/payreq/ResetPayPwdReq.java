/*
 * Carries a user id, msgPwd and a new pay password for a pay-password reset; it has setters only
 * and no getters.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class ResetPayPwdReq {
    private String userId;
    private String msgPwd;
    private String newPayPwd;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMsgPwd(String msgPwd) {
        this.msgPwd = msgPwd;
    }

    public void setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
    }
}
