package com.welrania.qt.mvp.ui.easypay.wechatpay.pay;

/**
 * WeChatPayParams under the setter names the recharge and card screens use.
 */
public class WechatPayRequest extends WeChatPayParams {

    public void setTimeStamp(String timeStamp) {
        setTimestamp(timeStamp);
    }

    public void setPackages(String packages) {
        setPackageValue(packages);
    }
}
