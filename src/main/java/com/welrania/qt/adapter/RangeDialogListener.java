/*
 * Receives the Integer that a dialog reports, and is built for a CouponAdapter.
 */
package com.welrania.qt.adapter;

import com.welrania.qt.mvp.ui.widget.dialog.IDialogResultListener;

class RangeDialogListener implements IDialogResultListener<Integer> {
    RangeDialogListener(CouponAdapter couponAdapter) {
    }

    @Override
    public void onDataResult(Integer result) {
    }
}
