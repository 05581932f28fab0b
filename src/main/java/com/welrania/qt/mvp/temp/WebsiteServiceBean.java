package com.welrania.qt.mvp.temp;

/**
 * Holds a title, an address and a distance, all strings, fixed at construction and read through
 * getters.
 */
public class WebsiteServiceBean {
    private String title;
    private String address;
    private String distance;

    public WebsiteServiceBean(String title, String address, String distance) {
        this.title = title;
        this.address = address;
        this.distance = distance;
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
}
