/*
 * Holds one row of an invoice history list: the invoice id, category, status, time, title, type,
 * month and amount, each set and read through paired accessors with no logic. Some pairs carry
 * names other than their field's.
 */
package com.welrania.qt.mvp.model.entity;

public class InvoiceHisListDto {
    private String month;
    private String invoiceId;
    private String invoiceCategory;
    private String invoiceStatus;
    private String invoiceTime;
    /**
     * A double, unlike the string amount in the detail type, so it reads 0.0 rather than null when
     * never set.
     */
    private double invoiceMoney;
    private String invoiceTitle;
    private String invoiceType;

    /**
     * Returns invoiceId; setId writes the same field.
     */
    public String getId() {
        return invoiceId;
    }

    public String getInvoiceCoategory() {
        return invoiceCategory;
    }

    public double getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getMonth() {
        return month;
    }

    /**
     * Returns invoiceTime, which setOpTime writes.
     */
    public String getOpTime() {
        return invoiceTime;
    }

    public void setId(String id) {
        this.invoiceId = id;
    }

    public void setInvoiceCoategory(String invoiceCoategory) {
        this.invoiceCategory = invoiceCoategory;
    }

    public void setInvoiceMoney(double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOpTime(String opTime) {
        this.invoiceTime = opTime;
    }
}
