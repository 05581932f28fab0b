/*
 * Read-only record of a card a user holds: plate and color, price, valid-from and expiry times,
 * range and card type.
 */
package com.welrania.qt.mvp.model.entity;

public class UserCardDto {
    private String id;
    private String plate;
    private String plateColor;
    private String price;
    private String validTime;
    private String invalidTime;
    private String range;
    /**
     * Uses the same codes as CardDto.type, so "2" means the same card length in both.
     */
    private String type; // 1月卡 2季卡 3半年卡 4年卡

    public String getId() {
        return id;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPrice() {
        return price;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public String getRange() {
        return range;
    }

    public String getType() {
        return type;
    }
}
