/*
 * Holds one payment row for a list: month, pre-invoice id, payment time, amount, order type name,
 * operator name and a checked flag, with plain accessors.
 */
package com.welrania.qt.mvp.model.entity;

public class ParkingRecordListDto {
    private String month;
    private String preInvoiceId;
    /**
     * Starts false for each new instance; the accessors are isCheck and setCheck, so bean-style
     * tools see the property as check, not isCheck.
     */
    private boolean isCheck;
    private String payTime;
    /**
     * A double that reads 0.0 when never set.
     */
    private double payMoney;
    private String orderTypeName;
    private String opmName;

    public String getMonth() {
        return month;
    }

    public String getOpmName() {
        return opmName;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPreInvoiceId() {
        return preInvoiceId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOpmName(String opmName) {
        this.opmName = opmName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPreInvoiceId(String preInvoiceId) {
        this.preInvoiceId = preInvoiceId;
    }
}
