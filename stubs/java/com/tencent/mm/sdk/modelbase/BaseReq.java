// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), an outside billing service that can't be
// had here: a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }
}
