/*
 * Declares the Room database's two DAO accessors. AppDatabase_Impl supplies the schema and caches
 * each DAO instance.
 */
package com.welrania.qt.app.room;

import androidx.room.RoomDatabase;

import com.welrania.qt.app.room.dao.InvoiceDao;
import com.welrania.qt.app.room.dao.MessageDao;

/**
 * 数据库
 */
public abstract class AppDatabase extends RoomDatabase {
        public abstract MessageDao messageDao();
        public abstract InvoiceDao invoiceDao();
}
