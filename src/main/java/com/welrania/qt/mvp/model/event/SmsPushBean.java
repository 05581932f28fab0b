/*
 * Wraps a single SMS number string in a public field that the constructor sets.
 */
package com.welrania.qt.mvp.model.event;

public class SmsPushBean {
    public String smsNum;

    public SmsPushBean(String smsNum) {
        this.smsNum = smsNum;
    }

}
