/*
 * Three outcomes a payment channel reports to its caller: success, failure or cancel.
 */
package com.welrania.qt.pay.callback;

public interface PayCallback {
    void onSuccess();
    void onFailure();
    void cancel();
}
