/*
 * A screen with one handler, testA, that starts a UnionPay payment in Mode.TEST through
 * PayLauncher. It uses an empty UnionPayOrder and a fixed order-info string.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welrania.fuyang.R;
import com.welrania.qt.pay.PayLauncher;
import com.welrania.qt.pay.callback.PayCallback;
import com.welrania.qt.mvp.ui.easypay.unionpay.Mode;
import com.welrania.qt.mvp.ui.easypay.unionpay.UnionPayInfoImpli;
import com.welrania.qt.mvp.ui.easypay.unionpay.UnionPayOrder;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    public void testA(View view) {
        UnionPayOrder unionPayOrder = new UnionPayOrder();
        UnionPayInfoImpli unionPayInfo = new UnionPayInfoImpli();
        unionPayInfo.setOrderInfo("638426053674840701501");
        unionPayInfo.setMode(Mode.TEST);
        // The callback is an anonymous inner class, so it keeps a reference to this activity for
        // as long as PayLauncher holds it.
        PayLauncher.start(unionPayOrder, this, unionPayInfo, new PayCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void cancel() {
            }
        });
    }
}
