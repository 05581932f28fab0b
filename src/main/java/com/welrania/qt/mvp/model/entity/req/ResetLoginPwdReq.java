package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries userCode, a new password and msgPwd for a login-password reset; there are setters only.
 */
public class ResetLoginPwdReq {
    private String userCode;
    private String pwd;
    private String msgPwd;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setMsgPwd(String msgPwd) {
        this.msgPwd = msgPwd;
    }
}
