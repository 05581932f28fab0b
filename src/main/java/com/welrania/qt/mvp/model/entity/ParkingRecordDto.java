/*
 * Holds one parking record: ids, berth, plate, payment type, amount and time, stopping value, VIP
 * and own flags, status, entry time and special-car marker, with plain accessors and no logic.
 */
package com.welrania.qt.mvp.model.entity;

public class ParkingRecordDto {

    private String parkingRecordId;
    private String userId;
    private String berthCode;//泊位委托方编码
    private String plateColor;//车牌颜色
    private String plate;//车牌号
    private String type;//支付类型
    /**
     * A double that reads 0.0 when never set, so an unset amount cannot be told apart from a zero
     * one.
     */
    private double payMoney;//支付金额
    /**
     * A long rather than a string, unlike startTime, so the two times come in different forms; it
     * reads 0 when unset.
     */
    private long time;//支付时间
    private String stopping;
    /**
     * Being an int, an unset value already reads 0; nothing here restricts it to 0 or 1, and isOwn
     * behaves the same way.
     */
    private int isVip;//是否VIP，默认为0
    private int isOwn;

    private String recordStatus;
    private String startTime;//入场时间
    /**
     * A String, not a boolean, so null, empty and any other text are all possible; callers decide
     * how to read it.
     */
    private String isSpecialCar;//是否特殊车辆

    public String getBerthCode() {
        return berthCode;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public String getIsSpecialCar() {
        return isSpecialCar;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getParkingRecordId() {
        return parkingRecordId;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopping() {
        return stopping;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setBerthCode(String berthCode) {
        this.berthCode = berthCode;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public void setIsSpecialCar(String isSpecialCar) {
        this.isSpecialCar = isSpecialCar;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setParkingRecordId(String parkingRecordId) {
        this.parkingRecordId = parkingRecordId;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStopping(String stopping) {
        this.stopping = stopping;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
