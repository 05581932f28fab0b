/*
 * Read-only map point for one parking place: coordinates, type and free berth count.
 */
package com.welrania.qt.mvp.model.entity;

public class ParkDto {
    private String lat;
    private String lng;
    /**
     * A string, unlike BerthDto's int type, so compare it with "0" or "1".
     */
    private String type; // 0道路 1路外
    private String berthEmptyNum;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getType() {
        return type;
    }

    public String getBerthEmptyNum() {
        return berthEmptyNum;
    }
}
