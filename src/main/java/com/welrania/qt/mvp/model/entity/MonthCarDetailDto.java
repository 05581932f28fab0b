/*
 * Read-only address plus start and end time of one month-card entry, all kept as strings.
 */
package com.welrania.qt.mvp.model.entity;

public class MonthCarDetailDto {
    private String address;
    private String startTime;
    private String endTime;

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
