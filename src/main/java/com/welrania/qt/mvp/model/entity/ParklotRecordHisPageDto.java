/*
 * Read-only, serializable entry for one parking lot visit: lot name, plate and color, entry
 * picture, entry and exit times, and record code.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class ParklotRecordHisPageDto implements Serializable {
    private String parklotName;
    private String plate;
    private String plateColor;
    private String inPic;
    private String inTime;
    /**
     * Reads null whenever it was not filled, like every other field here.
     */
    private String outTime;
    private String recordCode;

    public String getParklotName() {
        return parklotName;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getInPic() {
        return inPic;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getRecordCode() {
        return recordCode;
    }
}
