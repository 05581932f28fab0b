package com.welrania.qt.mvp.model.entity.req;

import java.util.List;

/**
 * Gathers the fields of one invoice application: email, the order codes to invoice, category,
 * contact or bank info, amount, tax number, title and user identifiers.
 * BillApplyPresenter.submitBillApply serializes a filled instance with Gson and posts it as the
 * JSON body. Gson reads fields, not accessors, so the JSON keys follow the field names.
 */
public class InvoiceApplyInsertReq {

    /**
     * email : email
     * idList : 订单 code
     * invoiceInfo : 电话，开户行，帐号
     * invoiceMoney : 金额
     * invoiceTfn : 税号
     * invoiceTitle : 抬头
     * userCode : usercode
     * userId : userid
     */

    private String email;
    /**
     * Gson uses this field name as the JSON key, so the accessor names getIdList and setIdList
     * have no bearing on the key that is sent.
     */
    private List<String> invoiceOrderList;
    /**
     * As a primitive int, this sends 0 when the caller never sets it; it cannot be absent from the
     * JSON.
     */
    private int invoiceCategory;
    private String invoiceInfo;
    /**
     * The amount is kept as text and passed through unchanged. Any formatting, such as "12.50", is
     * up to the caller.
     */
    private String invoiceMoney;
    private String invoiceTfn;
    private String invoiceTitle;
    private String userCode;
    private String userId;

    public String getEmail() {
        return email;
    }

    /**
     * This returns the invoiceOrderList field, the same list reference that setIdList stored.
     */
    public List<String> getIdList() {

        return invoiceOrderList;
    }

    public int getInvoiceCoategory() {
        return invoiceCategory;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getInvoiceTfn() {
        return invoiceTfn;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdList(List<String> invoiceOrderList) {
        this.invoiceOrderList = invoiceOrderList;
    }

    public void setInvoiceCoategory(int invoiceCategory) {
        this.invoiceCategory = invoiceCategory;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setInvoiceTfn(String invoiceTfn) {
        this.invoiceTfn = invoiceTfn;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
