package com.welrania.qt.app.room.entity;

public class InvoiceBean {
    public int id; // id, 0 时自增
    public String invoiceTitle; // company_name, 发票抬头
    public String taxNum; // company_identity, 税号
    public String email; // email
}
