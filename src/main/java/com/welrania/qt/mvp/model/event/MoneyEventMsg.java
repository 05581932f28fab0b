package com.welrania.qt.mvp.model.event;

/**
 * Wraps one message string that is fixed at construction and can be read back through getMessage.
 */
public class MoneyEventMsg {
    private String message;

    public MoneyEventMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
