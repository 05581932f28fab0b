/*
 * Mutable holder for one picked place: its name, detailed address and coordinates as strings, plus
 * the same position as an AMap LatLonPoint.
 */
package com.welrania.qt.mvp.model.entity;

import com.amap.api.services.core.LatLonPoint;

public class AddressDto {
    private String name; // 地点名称
    private String addr; // 详细地址
    private String lat;
    private String lng;
    /**
     * Kept alongside lat and lng, but the setters never sync them, so a caller that moves the
     * place must update both forms itself.
     */
    private LatLonPoint latLonPoint;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }
}
