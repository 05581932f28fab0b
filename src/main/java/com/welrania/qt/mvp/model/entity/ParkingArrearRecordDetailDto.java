/*
 * Holds one unpaid parking record's details (address, record code, start and end times, berth
 * code, amount owed, code and operation time) as strings behind plain getter and setter pairs with
 * no checks or conversion.
 */
package com.welrania.qt.mvp.model.entity;

public class ParkingArrearRecordDetailDto {

    private String address;
    private String recordCode;
    private String startTime;
    private String endTime;
    private String berthCode;
    /**
     * Kept as text, so the amount is never parsed or rounded here; callers that add or compare
     * amounts must convert it themselves.
     */
    private String arrearMoney;
    private String code;
    /**
     * Separate from startTime and endTime; the class keeps no link or ordering rule between the
     * three.
     */
    private String opTime;

    public String getAddress() {
        return address;
    }

    public String getArrearMoney() {
        return arrearMoney;
    }

    public String getBerthCode() {
        return berthCode;
    }

    public String getCode() {
        return code;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArrearMoney(String arrearMoney) {
        this.arrearMoney = arrearMoney;
    }

    public void setBerthCode(String berthCode) {
        this.berthCode = berthCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
