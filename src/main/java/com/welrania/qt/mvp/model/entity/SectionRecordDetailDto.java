/*
 * Holds one record's details together with an appeal on it and the reply: record and appeal types
 * and status, amount, times, order type, code, and the replier's code, content and reply text. It
 * is a plain container; every field has a getter and setter and none is checked or derived.
 */
package com.welrania.qt.mvp.model.entity;

public class SectionRecordDetailDto {

    private String id;
    private String recordType;//记录类型
    private String appealStatus;//申诉状态
    /**
     * Kept as a String, unlike the double amounts in the list types, so no parsing happens here.
     */
    private String payMoney;
    private String appealType;//申诉类型
    private String createTime;
    private String orderType;
    private String code;//编号
    /**
     * Separate from createTime and replyTime; no order between these times is enforced.
     */
    private String opTime;

    /**
     * The reply fields stay null until set, so a record with no reply yet returns null from all
     * four reply getters.
     */
    private String userCodeReply;//回复人编号
    private String appealContent;//申诉内容
    private String replyTime;//回复时间
    private String appealReplyText;//回复内容
    /**
     * The explicit 0 matches the int default, so a record whose setter never runs reports 0; it is
     * the only field here with an initializer, and the only non-string one.
     */
    private int businessType = 0;

    public String getAppealContent() {
        return appealContent;
    }

    public String getAppealReplyText() {
        return appealReplyText;
    }

    public String getAppealStatus() {
        return appealStatus;
    }

    public String getAppealType() {
        return appealType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getUserCodeReply() {
        return userCodeReply;
    }

    public void setAppealContent(String appealContent) {
        this.appealContent = appealContent;
    }

    public void setAppealReplyText(String appealReplyText) {
        this.appealReplyText = appealReplyText;
    }

    public void setAppealStatus(String appealStatus) {
        this.appealStatus = appealStatus;
    }

    public void setAppealType(String appealType) {
        this.appealType = appealType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setUserCodeReply(String userCodeReply) {
        this.userCodeReply = userCodeReply;
    }
}
