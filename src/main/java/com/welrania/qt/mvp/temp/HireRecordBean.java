package com.welrania.qt.mvp.temp;

import java.io.Serializable;

/**
 * Unlike the other beans here, its fields are public and have no getters, so callers can change
 * them after construction. It is Serializable.
 */
public class HireRecordBean implements Serializable {
    public String address;
    public String carNum; // 车位编号
    public String hirePrice;
    public String startTime;
    public String entdTime;
    public String hireDay;
    public String hirePhone;
    public String hireType;
    public String hireStatus; // 0租用中 1待使用 2已结束

    /**
     * Nine positional string arguments in field order; entdTime is spelled as it stands.
     */
    public HireRecordBean(String address, String carNum, String hirePrice, String startTime, String entdTime, String hireDay, String hirePhone, String hireType, String hireStatus) {
        this.address = address;
        this.carNum = carNum;
        this.hirePrice = hirePrice;
        this.startTime = startTime;
        this.entdTime = entdTime;
        this.hireDay = hireDay;
        this.hirePhone = hirePhone;
        this.hireType = hireType;
        this.hireStatus = hireStatus;
    }
}
