/*
 * Read-only, serializable parking lot entry with name, address, distance and coordinates as
 * strings; unlike BerthDto, it has no berth counts or type.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class ParkLotDto implements Serializable {
    private String name;
    private String address;
    private String distance;
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
