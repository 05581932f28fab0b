/*
 * Holds five strings for one request: a postpaid code, the isOwn flag, a payment password, an
 * internal record code and a user id. Each value is stored as given, and none is checked.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PaySectionOverageReq {

    /**
     * boPostpaidCode : 编码
     * isOwn : 平台
     * payPwd : 缴费密码
     * recordCode : 内部单号
     */

    private String boPostpaidCode;
    private String isOwn;
    private String payPwd;
    private String recordCode;
    private String userId;

    public String getBoPostpaidCode() {
        return boPostpaidCode;
    }

    public String getPayPwd() {
        return payPwd;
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
     * isOwn has a setter but no getter in this class, so other code cannot read it back through an
     * accessor.
     */
    public void setIsOwn(String isOwn) {
        this.isOwn = isOwn;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
