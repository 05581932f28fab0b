package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries the details for a pre-order on a parking record: record number, duration, plate, plate
 * colour, fee, start time and user id.
 */
public class PreBoOrderReq {
    /**
     * parkingRecordCode : 停车记录编号
     * parkingTime : 停车时长
     * receivableFee : 应收金额(分)
     * startTime : 开始时间 yyyyMMddHHmmss
     */

    private String parkingRecordCode;
    private String parkingTime;
    private String plate;
    private String plateColor;
    /**
     * Holds fen as an int, so 1250 means 12.50 yuan. It is the only primitive field here, so it
     * stays 0, not null, when never set.
     */
    private int receivableFee;
    private String startTime;
    private String userId;

    public void setParkingRecordCode(String parkingRecordCode) {
        this.parkingRecordCode = parkingRecordCode;
    }

    public void setParkingTime(String parkingTime) {
        this.parkingTime = parkingTime;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setReceivableFee(int receivableFee) {
        this.receivableFee = receivableFee;
    }

    /**
     * Expects the fourteen-digit yyyyMMddHHmmss text from the field note; nothing here checks the
     * format.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
