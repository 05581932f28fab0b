/*
 * Read-only wrapper around a single configuration value; it has no setter.
 */
package com.welrania.qt.mvp.model.entity;

public class CarDefaultBean {
    private String ctrlValue; // 默认车牌省份简称

    public String getCtrlValue() {
        return ctrlValue;
    }
}
