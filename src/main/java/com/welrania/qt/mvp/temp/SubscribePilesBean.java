package com.welrania.qt.mvp.temp;

import java.io.Serializable;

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
