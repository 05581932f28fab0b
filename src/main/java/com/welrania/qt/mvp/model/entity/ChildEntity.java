/*
 * Holds one arrears row: record and berth codes, times, address, an int amount and a selection
 * flag, all mutable with no checks. ExpandableGroupEntity keeps a list of these as the rows under
 * one group.
 */
package com.welrania.qt.mvp.model.entity;

public class ChildEntity {
    private String child;
    private String opTime;
    private String code;
    private String recordCode;// 车牌订单号
    private String berthCode;
    private String startTime;
    private String endTime;
    private String address;
    /**
     * Held as an int; nothing in this class ties it to the group's arrearageSum.
     */
    private int arrearMoney;
    /**
     * Public and also reachable through isCheck and setCheck; both routes read and write this same
     * field, which starts false.
     */
    public boolean isCheck; //true：选中，false:没选中

    /**
     * Leaves child and the other strings null, arrearMoney 0 and isCheck false.
     */
    public ChildEntity() {
    }

    public String getBerthCode() {
        return berthCode;
    }

    public void setBerthCode(String berthCode) {
        this.berthCode = berthCode;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public int getArrearMoney() {
        return arrearMoney;
    }

    public void setArrearMoney(int arrearMoney) {
        this.arrearMoney = arrearMoney;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Sets only child; the remaining fields keep the same defaults as the no-argument constructor.
     */
    public ChildEntity(String child) {
        this.child = child;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

}
