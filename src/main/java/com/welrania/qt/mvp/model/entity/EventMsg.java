/*
 * Message whose text is fixed at construction. A head image URI can be attached later and stays
 * null until it is set.
 */
package com.welrania.qt.mvp.model.entity;

public class EventMsg {
    private String message;
    private String headUri;

    public EventMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getHeadUri() {
        return headUri;
    }

    public void setHeadUri(String headUri) {
        this.headUri = headUri;
    }
}
