package com.welrania.qt.mvp.ui.easypay.unionpay;

import android.app.Activity;

import com.welrania.qt.mvp.ui.easypay.base.PayParams;
import com.welrania.qt.pay.callback.PayCallback;

/**
 * The UnionPay channel. No UnionPay SDK is part of the app, so every payment ends unpaid.
 */
public class UnionPayOrder implements PayParams<UnionPayInfoImpli> {

    @Override
    public void pay2(Activity activity, UnionPayInfoImpli payInfo, PayCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
