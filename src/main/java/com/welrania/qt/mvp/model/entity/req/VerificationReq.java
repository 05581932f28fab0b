package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries userCode, sessionId and verifyCode for a verification check; it has setters only.
 */
public class VerificationReq {
    private String userCode;
    private String sessionId;
    private String verifyCode;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
