/*
 * Carries a coupon code, a record code and a user id as three strings behind plain getters and
 * setters. Nothing is checked or defaulted, so any value left unset stays null.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class BoPostPaidReq {
    /**
     * recordCode : 内部单号
     */

    private String couponCode;
    /**
     * Per the note above, this is the internal order number. It is kept exactly as the caller sets
     * it.
     */
    private String recordCode;
    private String userId;

    public String getCouponCode() {
        return couponCode;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
