/*
 * Read-only, serializable purchasable card: code, price, where it applies and its duration type.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class CardDto implements Serializable {
    private String code;
    private String price;
    private String range; // 适用范围
    /**
     * Held as text, so compare it with "1" to "4".
     */
    private String type; // 1月卡 2季卡 3半年卡 4年卡

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }

    public String getRange() {
        return range;
    }

    public String getType() {
        return type;
    }
}
