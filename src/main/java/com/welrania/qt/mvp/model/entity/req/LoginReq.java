package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries login input, namely userCode, password and a type string, set through setters with no
 * getters.
 */
public class LoginReq {
    private String userCode;
    private String pwd;
    private String type;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setType(String type) {
        this.type = type;
    }
}
