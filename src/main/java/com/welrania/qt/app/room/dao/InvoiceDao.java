/*
 * Inserts invoice records and looks one up by part of the company name.
 */
package com.welrania.qt.app.room.dao;

import com.welrania.qt.app.room.entity.InvoiceBean;

/**
 * 发票信息的数据库访问
 */
public interface InvoiceDao {
    void insert(InvoiceBean bean);

    /**
     * 按公司名称模糊查询, 返回第一条
     */
    InvoiceBean findByTitle(String companyName);
}
