package com.welrania.qt.mvp.temp;

/**
 * Holds a time, a price and a type code, all strings, that are fixed at construction.
 */
public class FormsBean {
    private String time;
    private String price;
    private String type; // 0待使用 1租赁中 其它已结束

    public FormsBean(String time, String price, String type) {
        this.time = time;
        this.price = price;
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the raw code. Any value other than "0" or "1" counts as ended, per the field note.
     */
    public String getType() {
        return type;
    }
}
