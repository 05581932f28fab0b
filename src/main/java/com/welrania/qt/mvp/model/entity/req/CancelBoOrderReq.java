/*
 * Carries a cancel request for the order named by boCode, with orderType and recordSrc, where
 * recordSrc is "0" for road and "1" for car park.
 */
package com.welrania.qt.mvp.model.entity.req;

public class CancelBoOrderReq {
    /**
     * boCode : 订单号
     * recordSrc : 0道路 1停车场
     */

    private String boCode;
    private String orderType;
    private String recordSrc;

    public void setBoCode(String boCode) {
        this.boCode = boCode;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRecordSrc(String recordSrc) {
        this.recordSrc = recordSrc;
    }
}
