/*
 * Summarises a plate's unpaid parking: record count, total owed, plate, plate colour and an
 * arrears code, all strings with plain accessors.
 */
package com.welrania.qt.mvp.model.entity;

public class ParkingArrearRecordDto {


    /**
     * Count and total are strings; nothing here parses them or checks them against each other or
     * against any detail records.
     */
    private String recordNum;//欠费记录数
    private String arrearageSum;//欠费总金额
    private String plateColor;
    private String plate;
    private String arrearsCode;//欠费编号

    public String getArrearageSum() {
        return arrearageSum;
    }

    public String getArrearsCode() {
        return arrearsCode;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getRecordNum() {
        return recordNum;
    }

    public void setArrearageSum(String arrearageSum) {
        this.arrearageSum = arrearageSum;
    }

    public void setArrearsCode(String arrearsCode) {
        this.arrearsCode = arrearsCode;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setRecordNum(String recordNum) {
        this.recordNum = recordNum;
    }
}
