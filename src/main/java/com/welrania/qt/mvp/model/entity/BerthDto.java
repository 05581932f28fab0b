/*
 * Read-only description of one parking location: name, address, fee rules, distance, coordinates
 * and berth counts. It is Serializable, so an instance can be written out whole.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class BerthDto implements Serializable {
    private String name;
    private String address;
    private String description; // 收费规则
    private String distance;
    private String lat;
    private String lng;
    /**
     * Counts are strings, so parse both before comparing; for example, "3" free of "20" total.
     */
    private String berthEmptyNum; // 空余泊位数
    private String berthTotalNum; // 总泊位数
    /**
     * An unset field reads as 0, which is the road case; no other values besides 0 and 1 are
     * listed.
     */
    private int type; // 0 道路 1 停车场

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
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

    public String getBerthEmptyNum() {
        return berthEmptyNum;
    }

    public String getBerthTotalNum() {
        return berthTotalNum;
    }

    public int getType() {
        return type;
    }
}
