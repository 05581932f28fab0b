/*
 * Holds one invoice application's details as plain string fields, read and written only through
 * the getter and setter pairs below, with no validation, conversion or logic of its own. Some
 * accessor pairs carry names other than the field they touch, so callers must go by the mapping
 * noted on each pair.
 */
package com.welrania.qt.mvp.model.entity;

public class InvoiceHisDetailDto {

    /**
     * Every field is a String, including money, counts and times, so any parsing or formatting
     * happens in the caller; each starts as null until its setter runs.
     */
    private String createTime;//申请时间
    private String invoiceMoney;//发票金额
    private String invoiceCategory;//发票类别
    private String invoiceTitle;//发票抬头
    private String invoiceType;//发票类型
    private String invoiceTfn;//纳税人识别号
    private String invoiceInfo;//单位信息
    private String email;//邮箱
    private String invoiceStatus;//发票状态

    private String serviceStation;//服务站
    private String servicePhone;//服务站电话
    private String invoiceId;//发票id
    private String invoiceTime;//开据时间
    private String invoiceResult;//开票结果
    private String payCount;//扣款次数
    private String checkTime;//审核时间

    /**
     * Reads invoiceStatus; there is no getInvoiceStatus, so this is the only way to read the
     * status, and setCheckStatus is its only writer.
     */
    public String getCheckStatus() {
        return invoiceStatus;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns invoiceCategory under the accessor name as spelled; renaming it changes the property
     * name that accessor-based code sees.
     */
    public String getInvoiceCoategory() {
        return invoiceCategory;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getInvoiceResult() {
        return invoiceResult;
    }

    public String getInvoiceTfn() {
        return invoiceTfn;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getPayCount() {
        return payCount;
    }

    /**
     * Returns invoiceTime; it pairs with setReceiveTime, not with any accessor named after
     * invoiceTime.
     */
    public String getReceiveTime() {
        return invoiceTime;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceStation() {
        return serviceStation;
    }

    /**
     * Writes invoiceStatus, the same field getCheckStatus reads.
     */
    public void setCheckStatus(String checkStatus) {
        this.invoiceStatus = checkStatus;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceCoategory(String invoiceCoategory) {
        this.invoiceCategory = invoiceCoategory;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setInvoiceResult(String invoiceResult) {
        this.invoiceResult = invoiceResult;
    }

    public void setInvoiceTfn(String invoiceTfn) {
        this.invoiceTfn = invoiceTfn;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }

    /**
     * Stores into invoiceTime, which getReceiveTime returns.
     */
    public void setReceiveTime(String receiveTime) {
        this.invoiceTime = receiveTime;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setServiceStation(String serviceStation) {
        this.serviceStation = serviceStation;
    }
}
