/*
 * Holds four strings for one request: a postpaid code, the isOwn flag, an internal record code and
 * a user id. It has no payment password field.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PaySectionReq {
    /**
     * recordCode : 内部单号
     */

    private String boPostpaidCode;
    private String isOwn;
    private String recordCode;
    private String userId;

    public String getBoPostpaidCode() {
        return boPostpaidCode;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setBoPostpaidCode(String boPostpaidCode) {
        this.boPostpaidCode = boPostpaidCode;
    }

    /**
     * As with the password variant, isOwn can be set but not read back through any getter here.
     */
    public void setIsOwn(String isOwn) {
        this.isOwn = isOwn;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
