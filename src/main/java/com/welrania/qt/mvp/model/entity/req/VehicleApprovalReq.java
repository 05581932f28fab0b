package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries a vehicle approval request: licence photo and panorama photo file names, owner name,
 * plate, plate colour, user id and vehNo.
 */
public class VehicleApprovalReq {
    /**
     * drivingLic : 行驶证照片文件名
     * owenerName : 车主姓名
     * panorama : 车辆全景照片文件名
     * vehNo : 车架号
     */

    private String drivingLic;
    /**
     * Spelled owenerName as it stands; renaming it changes the field name that any reader of this
     * object sees.
     */
    private String owenerName;
    private String panorama;
    private String plate;
    private String plateColor;
    private String userId;
    private String vehNo;

    public void setDrivingLic(String drivingLic) {
        this.drivingLic = drivingLic;
    }

    public void setOwenerName(String owenerName) {
        this.owenerName = owenerName;
    }

    public void setPanorama(String panorama) {
        this.panorama = panorama;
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

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }
}
