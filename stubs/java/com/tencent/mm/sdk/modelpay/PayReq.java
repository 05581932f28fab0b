// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), an outside billing service that can't be
// had here: the payment request the app fills in.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public static final int TYPE = 5;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public boolean checkArgs() {
        return full(appId) && full(partnerId) && full(prepayId) && full(packageValue)
                && full(nonceStr) && full(timeStamp) && full(sign);
    }

    private static boolean full(String s) {
        return s != null && !s.isEmpty();
    }
}
