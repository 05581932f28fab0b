/*
 * Result listener for the coupon range dialog; it stores nothing and ignores the returned index.
 */
package com.welrania.qt.adapter;

import com.welrania.qt.mvp.ui.widget.dialog.IDialogResultListener;

class CouponRangeDialogListener implements IDialogResultListener<Integer> {
    CouponRangeDialogListener(CouponSelectAdapter couponSelectAdapter) {

    }

    @Override
    public void onDataResult(Integer result) {

    }
}
