package com.welrania.qt.mvp.temp;

/**
 * Holds ten values that are fixed in the constructor and exposed through getters. Eight are
 * strings and two are booleans. It does not implement Serializable, unlike several of its sibling
 * beans.
 */
public class ClubCardBean {
    private String title;
    private String flag; // 0年卡 1季卡 其它月卡
    private String carPlate;
    private String buyTime;
    private String endTime;
    private String fencunTime;
    private String info;
    private String price;
    private boolean isEnd;
    private boolean isFenCun;

    /**
     * Binds by position: eight strings, then isEnd and isFenCun. Swapping two strings or the two
     * booleans compiles without error.
     */
    public ClubCardBean(String title, String flag, String carPlate, String buyTime, String endTime,
                        String fencunTime, String info, String price, boolean isEnd, boolean isFenCun) {
        this.title = title;
        this.flag = flag;
        this.carPlate = carPlate;
        this.buyTime = buyTime;
        this.endTime = endTime;
        this.fencunTime = fencunTime;
        this.info = info;
        this.price = price;
        this.isEnd = isEnd;
        this.isFenCun = isFenCun;
    }

    public String getTitle() {
        return title;
    }

    public String getFlag() {
        return flag;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFencunTime() {
        return fencunTime;
    }

    public String getInfo() {
        return info;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Named getIsEnd, while the other boolean uses isFenCun(); callers must use each name as
     * declared.
     */
    public boolean getIsEnd() {
        return isEnd;
    }

    public boolean isFenCun() {
        return isFenCun;
    }
}
