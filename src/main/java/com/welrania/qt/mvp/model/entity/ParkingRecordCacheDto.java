/*
 * Holds a snapshot of one parking order's state in string fields (plate, berth, status, charge
 * start, amounts, duration, VIP and card data, record code and description) so it can be stored
 * and restored through Java serialization. The class does no computation; each field is set and
 * read through its own accessor pair.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

//缓存订单用
public class ParkingRecordCacheDto implements Serializable{

    /**
     * Fixed so instances serialized earlier still load after the class is recompiled; changing
     * this value makes those stored forms fail to deserialize with an InvalidClassException.
     * Compatible changes such as adding a field keep older data readable, with the new field left
     * null.
     */
    private static final long serialVersionUID = -4108359261949845936L;

    /**
     * All instance fields are Strings, which are themselves serializable, so the whole object can
     * be written without extra handling; numeric values such as amounts and durations arrive as
     * text.
     */
    private String isSpecialCar;
    private String plateColor;
    private String plate;
    private String berthCode;
    private String recordStatus;
    private String chargeStartTime;
    private String type;
    private String payMoney;//支付金额


    private String alreadPayMoney;//已缴费金额
    private String time;//停放时长及分钟
    private String vipType; //VIP类型
    private String code;//卡号
    private String name;//姓名
    private String recordCode;//记录编号
    private String description;//信誉度描述


    /**
     * No relationship with alreadPayMoney is enforced; each is set on its own.
     */
    private String alreadPayMoneyTime;//已缴费时长


    public String getAlreadPayMoney() {
        return alreadPayMoney;
    }

    public String getAlreadPayMoneyTime() {
        return alreadPayMoneyTime;
    }

    public String getBerthCode() {
        return berthCode;
    }

    public String getChargeStartTime() {
        return chargeStartTime;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getIsSpecialCar() {
        return isSpecialCar;
    }

    public String getName() {
        return name;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getVipType() {
        return vipType;
    }

    public void setAlreadPayMoney(String alreadPayMoney) {
        this.alreadPayMoney = alreadPayMoney;
    }

    public void setAlreadPayMoneyTime(String alreadPayMoneyTime) {
        this.alreadPayMoneyTime = alreadPayMoneyTime;
    }

    public void setBerthCode(String berthCode) {
        this.berthCode = berthCode;
    }

    public void setChargeStartTime(String chargeStartTime) {
        this.chargeStartTime = chargeStartTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsSpecialCar(String isSpecialCar) {
        this.isSpecialCar = isSpecialCar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
