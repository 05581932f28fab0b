package com.welrania.qt.mvp.ui.easypay.base;

/**
 * What a payment channel needs to start one payment (order string, prepay fields...).
 */
public interface PayInfo {
}
