package com.welrania.qt.mvp.temp;

import java.io.Serializable;

/**
 * Holds one stop-car record fixed at construction: six strings and a status flag. It is
 * Serializable, so it can be passed through an Intent or a Bundle.
 */
public class StopCarRecordBean implements Serializable {
    private String title;
    private String plate;
    private String price;
    private String time;
    private String address;
    private String reason; // 取消原因
    private boolean status; // true已驶入 false已取消

    /**
     * The last argument is the status boolean; the six strings before it bind by position.
     */
    public StopCarRecordBean(String title, String plate, String price, String time, String address, String reason, boolean status) {
        this.title = title;
        this.plate = plate;
        this.price = price;
        this.time = time;
        this.address = address;
        this.reason = reason;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getPlate() {
        return plate;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Named getStatus although it returns the boolean, true meaning driven in and false meaning
     * cancelled.
     */
    public boolean getStatus() {
        return status;
    }
}
