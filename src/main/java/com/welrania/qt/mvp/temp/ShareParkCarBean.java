package com.welrania.qt.mvp.temp;

import java.io.Serializable;

/**
 * Holds nine strings that are set once and read through getters; there are no setters. It is
 * Serializable for passing through Intent extras.
 */
public class ShareParkCarBean implements Serializable {
    private String title;
    private String address;
    private String startTime;
    private String endTime;
    private String carNumber;
    private String cycle;
    private String mouthPrice;
    private String weekPrice;
    private String dayPrice;

    /**
     * Binds its arguments by position, nine strings: title, address, startTime, endTime,
     * carNumber, cycle, mouthPrice, weekPrice, dayPrice. Swapping two of them still compiles.
     */
    public ShareParkCarBean(String title, String address, String startTime, String endTime, String carNumber, String cycle, String mouthPrice, String weekPrice, String dayPrice) {
        this.title = title;
        this.address = address;
        this.startTime = startTime;
        this.endTime = endTime;
        this.carNumber = carNumber;
        this.cycle = cycle;
        this.mouthPrice = mouthPrice;
        this.weekPrice = weekPrice;
        this.dayPrice = dayPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCycle() {
        return cycle;
    }

    public String getMouthPrice() {
        return mouthPrice;
    }

    public String getWeekPrice() {
        return weekPrice;
    }

    public String getDayPrice() {
        return dayPrice;
    }
}
