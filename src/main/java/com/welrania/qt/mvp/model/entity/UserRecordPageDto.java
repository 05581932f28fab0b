/*
 * Read-only page row for one balance change, with the same three fields as ChildBean but no
 * constructor to fill them.
 */
package com.welrania.qt.mvp.model.entity;

public class UserRecordPageDto {
    private String orderType; // 0充值 1道路 2停车场 3退费 4补缴 5注册送
    private String opTime;
    private String changeMoney;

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
