/*
 * Runs an Alipay payment and reports its outcome through a PayCallback. pay2 stores the activity,
 * params and callback, then starts a new thread to run the blocking SDK call. The raw result is
 * posted to a shared handler, which parses it into a status and picks the callback.
 */
package com.welrania.qt.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.welrania.qt.pay.callback.PayCallback;
import com.welrania.qt.mvp.ui.easypay.base.PayParams;

import me.jessyan.art.utils.LogUtils;

public class AliPayPresenter implements PayParams<AliPayParams> {
    /**
     * Static, so it is shared by all instances: the most recent pay2 call's callback receives any
     * result that arrives later.
     */
    private static PayCallback callback;
    private Activity activity;
    private AliPayParams params;
    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6406: {
                    PayResult result = new PayResult((String) msg.obj);

                    result.getResult();
                    String resultStatus = result.getResultStatus();
                    // 9000 calls onSuccess. 8000 is only logged and calls no callback. 6001 calls
                    // cancel. Any other status calls onFailure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (callback!=null){
                            callback.onSuccess();
                        }
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            LogUtils.debugInfo("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5931\u8d25\uff0c\u9519\u8bef\u7801-------->8000");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            LogUtils.debugInfo("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5931\u8d25\uff0c\u9519\u8bef\u7801-------->6001");
                            if (callback!=null) callback.cancel();
                        } else {
                            LogUtils.debugInfo("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5931\u8d25\uff0c\u9519\u8bef\u7801(\u5176\u4ed6\u9519\u8bef)-------->" + resultStatus);
                            if (callback!=null) callback.onFailure();
                        }
                    }
                }
                break;
            }
        }
    };

    @Override
    public void pay2(Activity activity, AliPayParams params, PayCallback mCallBack) {
        this.activity=activity;
        this.params=params;
        callback=mCallBack;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread because the SDK pay call blocks until the user
                // finishes. The true argument lets the SDK show its own loading view.
                PayTask alipay = new PayTask(AliPayPresenter.this.activity);
                String result = alipay.pay(AliPayPresenter.this.params.getOrderInfo(), true);

                Message msg = new Message();
                // The tag must match the case in handleMessage, or the result is silently dropped.
                msg.what = 6406;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

}
