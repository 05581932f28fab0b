/*
 * Immutable row for one balance change, fixed by the constructor. GroupBean collects these rows
 * under a month label.
 */
package com.welrania.qt.mvp.model.entity;

public class ChildBean {
    /**
     * Stored as text, so a code such as "3" must be compared as a string.
     */
    private String orderType; // 0充值 1道路 2停车场 3退费 4补缴 5注册送
    private String opTime;
    private String changeMoney;

    public ChildBean(String orderType, String opTime, String changeMoney) {
        this.orderType = orderType;
        this.opTime = opTime;
        this.changeMoney = changeMoney;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getChangeMoney() {
        return changeMoney;
    }
}
