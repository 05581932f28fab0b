/*
 * Holds eleven strings that are set once in the constructor and read through getters; there are no
 * setters, so an instance never changes. It is Serializable, so it can be put into an Intent extra
 * or a Bundle.
 */
package com.welrania.qt.mvp.temp;

import java.io.Serializable;

public class BerthManageBean implements Serializable {
    private String title;
    private String adress;
    private String hireNum;
    private String totlePrice;
    private String berthCode;
    private String startTime;
    private String endTime;
    private String cicle;
    private String mouthHire;
    private String weekHire;
    private String dayHire;

    /**
     * Binds its arguments by position, eleven strings in a row, so swapping two of them still
     * compiles. Keep the order title, adress, hireNum, totlePrice, berthCode, startTime, endTime,
     * cicle, mouthHire, weekHire, dayHire.
     */
    public BerthManageBean(String title, String adress, String hireNum, String totlePrice, String berthCode, String startTime, String endTime, String cicle, String mouthHire, String weekHire, String dayHire) {
        this.title = title;
        this.adress = adress;
        this.hireNum = hireNum;
        this.totlePrice = totlePrice;
        this.berthCode = berthCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cicle = cicle;
        this.mouthHire = mouthHire;
        this.weekHire = weekHire;
        this.dayHire = dayHire;
    }

    public String getTitle() {
        return title;
    }

    public String getAdress() {
        return adress;
    }

    public String getHireNum() {
        return hireNum;
    }

    public String getTotlePrice() {
        return totlePrice;
    }

    public String getBerthCode() {
        return berthCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCicle() {
        return cicle;
    }

    public String getMouthHire() {
        return mouthHire;
    }

    public String getWeekHire() {
        return weekHire;
    }

    public String getDayHire() {
        return dayHire;
    }
}
