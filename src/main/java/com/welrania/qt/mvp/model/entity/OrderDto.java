/*
 * Read-only holder of a single int order type; when unset it reads as 0.
 */
package com.welrania.qt.mvp.model.entity;

public class OrderDto {
    private int orderType;

    public int getOrderType() {
        return orderType;
    }
}
