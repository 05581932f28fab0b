package com.welrania.qt.app.room.entity;

public class InvoiceBean {
    public int id; // id, 0 时自增
    public String companyName; // company_name
    public String companyIdentity; // company_identity, 税号
    public String email; // email

    // 以下两项 BillApplyGoActivity 读写, 不入库
    public String invoiceTitle; // 发票抬头
    public String taxNum; // 税号
}
