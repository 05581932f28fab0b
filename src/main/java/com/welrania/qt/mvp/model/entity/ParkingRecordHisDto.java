/*
 * Mutable summary of parking records for one date label: the record list plus a count and a money
 * total. The count and total are set separately, so nothing keeps them matched to the list; for
 * example, setList with 3 items leaves totalCount at 0 until it is set.
 */
package com.welrania.qt.mvp.model.entity;

import java.util.ArrayList;

public class ParkingRecordHisDto {
    private String dateTime;
    private int totalCount;
    private double totalMoney;
    private ArrayList<ParkingRecordListDto> list;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public ArrayList<ParkingRecordListDto> getList() {
        return list;
    }

    public void setList(ArrayList<ParkingRecordListDto> list) {
        this.list = list;
    }
}
