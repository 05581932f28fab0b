package com.welrania.qt.mvp.temp;

import java.io.Serializable;

/**
 * Holds eleven strings that are fixed in the constructor, with no setters, so an instance never
 * changes. Counts and prices stay text, so any arithmetic or comparison on them needs parsing
 * first.
 */
public class SubscribeBerthBean implements Serializable {
    private String title;
    private String address;
    private String distance;
    private String slowTotalNum;
    private String slowEmptyNum;
    private String servicePrice;
    private String stopPrice;
    private String standard;
    private String startTime;
    private String endTime;
    private String servicePhone;

    /**
     * Binds eleven strings by position in field order, from title through servicePhone; swapping
     * two of them still compiles.
     */
    public SubscribeBerthBean(String title, String address, String distance, String slowTotalNum, String slowEmptyNum, String servicePrice, String stopPrice, String standard, String startTime, String endTime, String servicePhone) {
        this.title = title;
        this.address = address;
        this.distance = distance;
        this.slowTotalNum = slowTotalNum;
        this.slowEmptyNum = slowEmptyNum;
        this.servicePrice = servicePrice;
        this.stopPrice = stopPrice;
        this.standard = standard;
        this.startTime = startTime;
        this.endTime = endTime;
        this.servicePhone = servicePhone;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getSlowTotalNum() {
        return slowTotalNum;
    }

    /**
     * Returns the empty count as text; comparing it with getSlowTotalNum needs both values parsed
     * as numbers.
     */
    public String getSlowEmptyNum() {
        return slowEmptyNum;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    public String getStandard() {
        return standard;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getServicePhone() {
        return servicePhone;
    }
}
