package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries a delete request for the order named by obPostpaidCode, with orderType and recordSrc,
 * which uses the same "0" road and "1" car park codes.
 */
public class DeleteOrderReq {
    /**
     * obPostpaidCode : 订单号
     * recordSrc : 0道路 1停车场
     */

    private String obPostpaidCode;
    private String orderType;
    private String recordSrc;

    public void setObPostpaidCode(String obPostpaidCode) {
        this.obPostpaidCode = obPostpaidCode;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRecordSrc(String recordSrc) {
        this.recordSrc = recordSrc;
    }
}
