/*
 * Read-only, serializable record of a member vehicle: plate, owner details, photos, approval state
 * and rejection reason.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class MebVehicleDto implements Serializable {
    private String plate;
    private String plateColor;
    /**
     * Compared as text, and an unfilled field is null rather than "0".
     */
    private String approvalStatus; // 0未申请 1待审核 2通过 3不通过
    private String owenerName; // 车主姓名
    private String vehNo; // 车架号
    /**
     * Both photo fields hold whatever string was supplied; this class does not load or check them.
     */
    private String drivingLic; // 行驶证照片
    private String panorama; // 车辆全景照片
    private String reason; // 未通过原因
    private String sysTime;

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getOwenerName() {
        return owenerName;
    }

    public String getVehNo() {
        return vehNo;
    }

    public String getDrivingLic() {
        return drivingLic;
    }

    public String getPanorama() {
        return panorama;
    }

    public String getReason() {
        return reason;
    }

    public String getSysTime() {
        return sysTime;
    }
}
