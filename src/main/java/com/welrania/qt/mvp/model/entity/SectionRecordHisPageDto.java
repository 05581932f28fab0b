/*
 * Holds one row of a section's parking history page: section name and code, plate and colour,
 * berth, record code, charge start and end, payment status and two picture values, all strings
 * behind plain accessors. It implements Serializable so it can be written and read through Java
 * serialization.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or changing members alters it and stops forms serialized before the change from loading.
 */
public class SectionRecordHisPageDto implements Serializable{

    private String sectionName;
    private String chargeStartTime;
    private String plate;
    /**
     * pic1 and pic2 are independent strings; either may be null, and nothing orders them.
     */
    private String pic1;
    private String pic2;
    private String paymentStatus;
    private String sectionCode;
    private String recordCode;
    private String chargeEndTime;
    private String berthCode;
    private String plateColor;

    public String getBerthCode() {
        return berthCode;
    }

    public String getChargeEndTime() {
        return chargeEndTime;
    }

    public String getChargeStartTime() {
        return chargeStartTime;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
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

    public String getSectionCode() {
        return sectionCode;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setBerthCode(String berthCode) {
        this.berthCode = berthCode;
    }

    public void setChargeEndTime(String chargeEndTime) {
        this.chargeEndTime = chargeEndTime;
    }

    public void setChargeStartTime(String chargeStartTime) {
        this.chargeStartTime = chargeStartTime;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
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

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
