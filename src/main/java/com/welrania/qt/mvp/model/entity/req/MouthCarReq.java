/*
 * Holds five strings for one request: operator code, plate number, plate color, source channel and
 * the start time of the plate's monthly pass. All values are plain accessors with no parsing.
 */
package com.welrania.qt.mvp.model.entity.req;

public class MouthCarReq {
    /**
     * opmCode : 运营商 Code
     * plate : 车牌
     * plateColor : 车牌颜色
     * recordSrc : 来自渠道
     * startTime : 车牌归属的月保起始时间
     */

    private String opmCode;
    private String plate;
    private String plateColor;
    private String recordSrc;
    /**
     * This stays a raw string; no date format is checked or converted here.
     */
    private String startTime;

    public String getOpmCode() {
        return opmCode;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getRecordSrc() {
        return recordSrc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setOpmCode(String opmCode) {
        this.opmCode = opmCode;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setRecordSrc(String recordSrc) {
        this.recordSrc = recordSrc;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
