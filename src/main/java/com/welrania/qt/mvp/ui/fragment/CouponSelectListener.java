/*
 * Callback for a chosen coupon, passed together with its list position.
 */
package com.welrania.qt.mvp.ui.fragment;

import com.welrania.qt.mvp.model.entity.UserCouponDto;

/**
 * 选择优惠券信息
 */
public interface CouponSelectListener {

    void onCouponSelected(UserCouponDto selectedCoupon, int position);
}
