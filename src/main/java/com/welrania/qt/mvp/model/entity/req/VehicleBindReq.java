package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries the plate, the plate colour and the user id for binding a vehicle to that user.
 */
public class VehicleBindReq {
    /**
     * plate : 车牌号
     * plateColor : 车牌颜色
     */

    private String plate;
    private String plateColor;
    private String userId;

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
