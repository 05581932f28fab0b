package com.welrania.qt.mvp.ui.widget.map;

import java.io.Serializable;

/**
 * A place chosen on the map: its name, address and position.
 */
public class LocationBean implements Serializable {
    private final String title;
    private final String address;
    private final double latitude;
    private final double longitude;

    public LocationBean(String title, String address, double latitude, double longitude) {
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }
}
