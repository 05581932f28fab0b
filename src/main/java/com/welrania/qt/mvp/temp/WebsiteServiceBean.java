package com.welrania.qt.mvp.temp;

public class WebsiteServiceBean {
    private String title;
    private String address;
    private String distance;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
