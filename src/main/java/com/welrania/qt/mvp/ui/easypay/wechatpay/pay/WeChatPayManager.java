/*
 * Hands a server-prepared payment order to the WeChat app and reports the outcome to a
 * caller-supplied callback. The first getInstance call creates the one shared instance and
 * registers the app id with the WeChat API. pay2 stores the callback in a static field, checks
 * that WeChat is installed and new enough, checks every order field, and sends a PayReq. Whatever
 * receives WeChat's response must call onPayResult, which routes the error code to the stored
 * callback and then drops it.
 */
package com.welrania.qt.mvp.ui.easypay.wechatpay.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrania.qt.pay.callback.PayCallback;
import com.welrania.qt.mvp.ui.easypay.base.PayParams;

import me.jessyan.art.utils.LogUtils;

/**
 * 支付管理类
 */
public class WeChatPayManager implements PayParams<WeChatPayParams> {
    /**
     * Created once; the activity and app id passed on later getInstance calls are ignored.
     */
    private static WeChatPayManager instance;
    private IWXAPI api;
    private WeChatPayParams payParams;
    /**
     * Static so onPayResult reaches the callback registered by the most recent pay2 call; each new
     * pay2 replaces it.
     */
    private static PayCallback callback;

    private WeChatPayManager(Activity activity, String wechatAppId) {
        // Uses the application context, so the long-lived singleton keeps no reference to the
        // activity passed in.
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
        api.registerApp(wechatAppId);
    }

    private boolean isWeChatReady() { //这个方法判断是否安装了微信
        // Both checks must pass; the supported API level is compared against a fixed minimum.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
    }

    public static WeChatPayManager getInstance(Activity activity, String wechatAppId) {
        if (null == instance) {
            synchronized (WeChatPayManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each constructing an instance.
                if (null == instance) {
                    instance = new WeChatPayManager(activity, wechatAppId);
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    @Override
    public void pay2(Activity act, WeChatPayParams payParams, PayCallback cb) {
        this.payParams = payParams;
        callback = cb;

        // The callback is stored before this check, so after an early failure it stays set until
        // the next onPayResult or pay2.
        if (!isWeChatReady()) {
            if (cb != null) {
                cb.onFailure();
            }
            return;
        }

        // A null params object or any empty field ends the call with onFailure and sends no
        // request; with a null callback it just returns.
        if (null == payParams || TextUtils.isEmpty(payParams.getAppId()) ||
                TextUtils.isEmpty(payParams.getPartnerId()) ||
                TextUtils.isEmpty(payParams.getPrepayId()) ||
                TextUtils.isEmpty(payParams.getPackageValue()) ||
                TextUtils.isEmpty(payParams.getNonceStr()) ||
                TextUtils.isEmpty(payParams.getTimeStamp()) ||
                TextUtils.isEmpty(payParams.getSign())
        ) {
            if (cb != null) {
                cb.onFailure();
                LogUtils.debugInfo("\u5fae\u4fe1\u652f\u4ed8\u670d\u52a1\u5668\u8fd4\u56de\u7684\u67d0\u4e9b\u503c\u4e3anull\u5bfc\u81f4\u652f\u4ed8\u5931\u8d25");
            }
            return;
        }
        PayReq request = new PayReq();
        request.appId = payParams.getAppId();
        request.partnerId = payParams.getPartnerId();//商家向财付通申请的商家id/虚拟账户的user name
        request.prepayId = payParams.getPrepayId();//预支付订单
        request.packageValue = payParams.getPackageValue();//商家根据财付通文档填写的数据和签名
        request.nonceStr = payParams.getNonceStr();
        request.timeStamp = payParams.getTimeStamp();
        request.sign = payParams.getSign();
        // The result arrives later through onPayResult, not from this call.
        api.sendReq(request);
    }

    /**
     * Code 0 goes to onSuccess, -1 to onFailure and -2 to cancel; any other code fires no callback
     * but still clears it. With no stored callback, for example a second result after the first,
     * it returns at once.
     */
    public void onPayResult(int error_code) {
        if (null == callback) return;

        if (error_code == 0) {
            callback.onSuccess();
        } else if (error_code == -1) {
            callback.onFailure();
            LogUtils.debugInfo("\u5fae\u4fe1\u652f\u4ed8error_code\u9519\u8bef------->" + error_code);
        } else if (error_code == -2) {
            callback.cancel();
            LogUtils.debugInfo("\u5fae\u4fe1\u652f\u4ed8error_code\u53d6\u6d88------->" + error_code);
        }
        callback = null;
    }

}
