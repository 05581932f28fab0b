/*
 * Holds one payment line of an invoice history: opmName, order type name, amount, pay time and
 * source record code, each a String with its own setter and getter and no checks.
 */
package com.welrania.qt.mvp.model.entity;

public class InvoiceHisDetaiPayListDto {
    private String opmName ;
    private String orderTypeName ;
    /**
     * The amount is kept as text, so parse it before any arithmetic; this class never validates
     * it.
     */
    private String payMoney;// 金额
    private String payTime;// 付款时间
    private String recordCode; // 原始单号 车辆编号 | 订单编号 | 欠费编号

    public void setOpmName(String opmName) {
        this.opmName = opmName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public String getOpmName() {
        return opmName;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getRecordCode() {
        return recordCode;
    }
}
