/*
 * Carries a card check for a user and a vehicle: card number, plate, plate colour and validity
 * date, all held as strings.
 */
package com.welrania.qt.mvp.model.entity.req;

public class BoCardCheckReq {
    /**
     * cardCode : 卡号
     * validTime : 生效日期 yyyyMMdd
     */

    private String cardCode;
    private String plate;
    private String plateColor;
    private String userId;
    private String validTime;

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Expects the eight-digit yyyyMMdd form from the field note; the setter stores whatever it is
     * given without checking the format.
     */
    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
