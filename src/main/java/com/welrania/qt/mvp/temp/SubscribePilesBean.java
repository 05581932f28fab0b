package com.welrania.qt.mvp.temp;

import java.io.Serializable;

/**
 * Holds ten strings that are fixed in the constructor and read through getters; it never changes
 * after construction. It is Serializable, so it can be carried in Intent extras.
 */
public class SubscribePilesBean implements Serializable {
    private String title;
    private String address;
    private String price;
    private String fastEmptyNum;
    private String fastEmptyTotalNum;
    private String openTime;
    private String stopPrice;
    private String chagerPrice;
    private String servicePrice;
    private String shop;

    /**
     * Binds ten strings by position: title, address, price, fastEmptyNum, fastEmptyTotalNum,
     * openTime, stopPrice, chagerPrice, servicePrice, shop. Swapping two of them still compiles.
     */
    public SubscribePilesBean(String title, String address, String price, String fastEmptyNum, String fastEmptyTotalNum, String openTime, String stopPrice, String chagerPrice, String servicePrice, String shop) {
        this.title = title;
        this.address = address;
        this.price = price;
        this.fastEmptyNum = fastEmptyNum;
        this.fastEmptyTotalNum = fastEmptyTotalNum;
        this.openTime = openTime;
        this.stopPrice = stopPrice;
        this.chagerPrice = chagerPrice;
        this.servicePrice = servicePrice;
        this.shop = shop;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getFastEmptyNum() {
        return fastEmptyNum;
    }

    public String getFastEmptyTotalNum() {
        return fastEmptyTotalNum;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    /**
     * Spelled chagerPrice as it stands.
     */
    public String getChagerPrice() {
        return chagerPrice;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getShop() {
        return shop;
    }
}
