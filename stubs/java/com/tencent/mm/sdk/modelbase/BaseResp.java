// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), an outside billing service that can't be
// had here: WeChat's answer, as a WXPayEntryActivity receives it through IWXAPI.handleIntent.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
