/*
 * Models one group in an expandable list: a plate with its colour, a record count, an arrears
 * total and the ChildEntity rows beneath it, plus two flags for whether the group is expanded and
 * whether all its rows are selected. The fields are independent, and no method here derives one
 * from another.
 */
package com.welrania.qt.mvp.model.entity;

import java.util.ArrayList;

public class ExpandableGroupEntity {
    private String header;
    private String footer;
    private String plateColor;// 车牌颜色
    private String plate;// 车牌号码
    private String recordNum;// 记录数
    private boolean isExpand;
    /**
     * Held by reference: the constructor and setChildren store the caller's list and getChildren
     * returns that same list, so edits made through either side show in both.
     */
    private ArrayList<ChildEntity> children;
    /**
     * Not recomputed from the children; whoever changes the rows' arrearMoney must update this
     * total too.
     */
    private int arrearageSum;// 车牌下欠费总金额
    private boolean isClickAll; // true:点击所有的item; false：没有点击所有的item
    private String arrearsCode;

    public ExpandableGroupEntity() {

    }
    public String getArrearsCode() {
        return arrearsCode;
    }

    public void setArrearsCode(String arrearsCode) {
        this.arrearsCode = arrearsCode;
    }

    public boolean isClickAll() {
        return isClickAll;
    }

    public void setClickAll(boolean clickAll) {
        isClickAll = clickAll;
    }

    public int getArrearageSum() {
        return arrearageSum;
    }

    public void setArrearageSum(int arrearageSum) {
        this.arrearageSum = arrearageSum;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(String recordNum) {
        this.recordNum = recordNum;
    }

    /**
     * Fills only header, footer, isExpand and children; plate, colour, counts and arrearsCode stay
     * unset, and the no-argument constructor leaves children null as well.
     */
    public ExpandableGroupEntity(String header, String footer, boolean isExpand, ArrayList<ChildEntity> children) {
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildEntity> children) {
        this.children = children;
    }

}
