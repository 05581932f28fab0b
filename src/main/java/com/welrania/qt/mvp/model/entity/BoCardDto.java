/*
 * Card purchase order: order code, amount in yuan and expiry time. Only the code and the amount
 * can be set.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class BoCardDto implements Serializable {
    private String boCardCode; // 购卡订单号
    private String payMoney; // 支付金额(元)
    /**
     * Has a getter but no setter, so nothing in this class writes it.
     */
    private String invalidTime; // 到期时间

    public String getBoCardCode() {
        return boCardCode;
    }

    public void setBoCardCode(String boCardCode) {
        this.boCardCode = boCardCode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getInvalidTime() {
        return invalidTime;
    }
}
