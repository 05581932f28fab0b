/*
 * Details of one payment order: plate, place, time, type, parking duration, coupon, payable and
 * paid amounts, and the source record. Every field is read-only except the status, which callers
 * can overwrite locally.
 */
package com.welrania.qt.mvp.model.entity;

public class OrderInfoDto {
    private String code; // 订单号
    private String plate;
    private String plateColor;
    private String address;
    private String createTime;
    private String orderType; // 1停车 其它购卡
    /**
     * Minutes here, unlike the millisecond duration in BoPkinPreDto; for example, "90" is an hour
     * and a half.
     */
    private String actualParkTm; // 停车时长(分钟)
    /**
     * The three money fields are separate strings; this class never checks that they add up.
     */
    private String couponMoney;
    private String payableFee;
    private String payMoney;
    private String recordCode;
    private String recordSrc; // 0道路 1停车场
    /**
     * The setter changes only this local object; nothing here sends the new status anywhere.
     */
    private String orderStatus; // 0待支付 10成功 11取消 12关闭

    public String getCode() {
        return code;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getActualParkTm() {
        return actualParkTm;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getPayableFee() {
        return payableFee;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public String getRecordSrc() {
        return recordSrc;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
