/*
 * Read-only holder of a single overagePrice string.
 */
package com.welrania.qt.mvp.model.entity;

public class OverageDto {
    private String overagePrice;

    public String getOveragePrice() {
        return overagePrice;
    }
}
