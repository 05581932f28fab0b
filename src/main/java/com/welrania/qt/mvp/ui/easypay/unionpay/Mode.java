package com.welrania.qt.mvp.ui.easypay.unionpay;

/**
 * The UnionPay environment a payment runs in.
 */
public enum Mode {
    TEST
}
