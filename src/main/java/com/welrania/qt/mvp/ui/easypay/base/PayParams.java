package com.welrania.qt.mvp.ui.easypay.base;

import android.app.Activity;

import com.welrania.qt.pay.callback.PayCallback;

/**
 * A payment channel: starts the payment described by payInfo and reports its end to callback.
 */
public interface PayParams<T extends PayInfo> {
    void pay2(Activity activity, T payInfo, PayCallback callback);
}
