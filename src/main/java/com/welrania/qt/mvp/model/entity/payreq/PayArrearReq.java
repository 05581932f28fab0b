/*
 * Pairs a list of arrear codes with a user id through plain accessors. It has no password field
 * and does no validation.
 */
package com.welrania.qt.mvp.model.entity.payreq;

import java.util.List;

public class PayArrearReq {
    /**
     * userId : 用户ID
     */

    private List<String> arrearCode;
    private String userId;

    public List<String> getArrearCode() {
        return arrearCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setArrearCode(List<String> arrearCode) {
        this.arrearCode = arrearCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
