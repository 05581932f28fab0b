package com.welrania.qt.mvp.model.entity.req;

/**
 * Holds a random value and a session id, and unlike the other request classes it can be both read
 * and written.
 */
public class VerifyCodeReq {
    private String random;
    private String sessionId;

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
