/*
 * Starts a payment by handing the activity, pay info and callback to the given payment channel.
 */
package com.welrania.qt.pay;

import android.app.Activity;

import com.welrania.qt.pay.callback.PayCallback;
import com.welrania.qt.mvp.ui.easypay.base.PayInfo;
import com.welrania.qt.mvp.ui.easypay.base.PayParams;

public class PayLauncher {

    /**
     * The type parameter ties the pay info to the channel, so an Alipay channel only accepts
     * Alipay params.
     */
    public static <T extends PayInfo> void start(PayParams<T> payParams, Activity activity, T payInfo, PayCallback callBack){
        payParams.pay2(activity,payInfo,callBack);
    }
}
