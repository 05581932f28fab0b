/*
 * Read-only pre-payment quote for one parking stay, including the coupons the user may apply.
 */
package com.welrania.qt.mvp.model.entity;

import java.util.List;

public class BoPkinPreDto {
    private String chargeStartTime; // 计费开始时间
    private String parkingTime; // 停车时长(毫秒)
    /**
     * In cents, so "150" means 1.50 yuan.
     */
    private String payFee; // 应付金额(分)
    private List<UserCouponDto> userCouponList; // 可用优惠券

    public String getChargeStartTime() {
        return chargeStartTime;
    }

    public String getParkingTime() {
        return parkingTime;
    }

    public String getPayFee() {
        return payFee;
    }

    public List<UserCouponDto> getUserCouponList() {
        return userCouponList;
    }
}
