/*
 * Receives WeChat's callback intents for payments and passes each one to the WeChat API's
 * handleIntent, with this activity as the handler. This happens both on first creation and on any
 * later intent delivered to the running instance. A payment response's error code goes to
 * WeChatPayManager.onPayResult. Every response closes the screen, and so does an intent the API
 * does not handle.
 */
package com.welrania.qt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.welrania.qt.mvp.ui.easypay.wechatpay.pay.WeChatPayManager;

/**
 * The screen WeChat opens with its answer to a payment: hands the result code to WeChatPayManager
 * and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!WeChatPayManager.getInstance(this, "").getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == PayReq.TYPE) {
            WeChatPayManager.getInstance(this, "").onPayResult(resp.errCode);
        }
        finish();
    }
}
