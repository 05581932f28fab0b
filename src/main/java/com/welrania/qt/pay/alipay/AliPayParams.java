/*
 * Carries the prepared order string for an Alipay payment.
 */
package com.welrania.qt.pay.alipay;

import com.welrania.qt.mvp.ui.easypay.base.PayInfo;

public class AliPayParams implements PayInfo {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
