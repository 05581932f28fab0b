/*
 * Mutable, serializable payment handle naming the amount, postpaid code, pkin code, record code
 * and type.
 */
package com.welrania.qt.mvp.model.entity.payreq;

import java.io.Serializable;

public class BoPostpaidDto implements Serializable {
    private String payMoney;
    private String boPostpaidCode;
    private String boPkinCode;
    private String recordCode;
    /**
     * An int defaulting to 0, so an unset type reads as the road case; no values other than 0, 1
     * and 4 are listed. For a type 0 zero-amount payment, PayPkinZeroReq takes boPostpaidCode in
     * its boPkinCode field.
     */
    private int type; // 0道路 1停车场 4欠费

    public String getBoPkinCode() {
        return boPkinCode;
    }

    public String getBoPostpaidCode() {
        return boPostpaidCode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public int getType() {
        return type;
    }

    public void setBoPkinCode(String boPkinCode) {
        this.boPkinCode = boPkinCode;
    }

    public void setBoPostpaidCode(String boPostpaidCode) {
        this.boPostpaidCode = boPostpaidCode;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
