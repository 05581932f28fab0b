/*
 * Implements AppDatabase over two SQLite tables, qt_message and qt_invoice. createOpenHelper gives
 * Room's open helper a delegate that creates, drops and checks the schema and forwards create and
 * open events to the registered callbacks. The configuration's factory builds the helper itself.
 * Each DAO is made on first request, cached in a volatile field and shares this database object.
 * clearAllTables empties both tables in one transaction, and the invalidation tracker watches the
 * same two tables.
 */
package com.welrania.qt.app.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welrania.qt.app.room.dao.InvoiceDao;
import com.welrania.qt.app.room.dao.InvoiceDaoImpl;
import com.welrania.qt.app.room.dao.MessageDao;
import com.welrania.qt.app.room.dao.MessageDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Null until messageDao() first runs. It is volatile so that a thread seeing a non-null value
   * also sees a fully built MessageDaoImpl.
   */
  private volatile MessageDao messageDaoInstance;

  /**
   * Same lazy cache as messageDaoInstance, filled by invoiceDao().
   */
  private volatile InvoiceDao invoiceDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version. The CREATE statements, the checks in validateMigration() and the DAO
    // SQL must all describe the same columns.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // RoomOpenHelper calls this when the database file is new, and again after dropAllTables
      // when a destructive fallback rebuilds the schema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The 18 columns here must match the expected map in validateMigration() by name, type,
        // nullability and primary key. IF NOT EXISTS keeps a rerun from failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qt_message` (`msg_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `text` TEXT, `date` TEXT, `user_id` TEXT, `user_name` TEXT, `plate` TEXT, `plateColor` TEXT,"
                + " `in_time` TEXT, `out_time` TEXT, `pay_money` TEXT, `exta_info` TEXT, `section` TEXT, `berth` TEXT, `standard` TEXT, `custom` TEXT, `spare_01` TEXT, `spare_02` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qt_invoice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company_name` TEXT, `company_identity` TEXT, `email` TEXT)");
        // room_master_table holds the schema identity hash that RoomOpenHelper compares on every
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the single hash row, and INSERT OR REPLACE overwrites it on each rebuild. The
        // value must equal the first hash string passed to RoomOpenHelper below, or opening fails
        // the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9665c700111af1747d37e855520aedb5\")");
      }

      // Drops only the two data tables. room_master_table stays, and its row is replaced when
      // createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `qt_message`");
        _db.execSQL("DROP TABLE IF EXISTS `qt_invoice`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, and then there is nothing to notify. Otherwise each entry gets
        // onCreate(_db) in list order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker(_db) and before the entries
        // in mCallbacks get onOpen(_db).
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // mCallbacks includes the callback added in DatabaseProvider, which logs the file path
        // here.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations and compares each table on disk, read through TableInfo.read, with
      // the expected schema. Any difference in a column's name, type, NOT NULL flag or primary-key
      // position throws IllegalStateException with both descriptions, and so does any foreign key
      // or index on disk. The exception stops the database from opening.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsQtMessage = new HashMap<String, TableInfo.Column>(18);
        // Arguments are name, declared type, NOT NULL, and position in the primary key (1 for the
        // only key column, 0 for none). The map is keyed by name, so column order is not compared:
        // a table whose later columns were appended by ALTER TABLE in another order still matches.
        _columnsQtMessage.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 1));
        _columnsQtMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsQtMessage.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsQtMessage.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsQtMessage.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsQtMessage.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
        _columnsQtMessage.put("plate", new TableInfo.Column("plate", "TEXT", false, 0));
        _columnsQtMessage.put("plateColor", new TableInfo.Column("plateColor", "TEXT", false, 0));
        _columnsQtMessage.put("in_time", new TableInfo.Column("in_time", "TEXT", false, 0));
        _columnsQtMessage.put("out_time", new TableInfo.Column("out_time", "TEXT", false, 0));
        _columnsQtMessage.put("pay_money", new TableInfo.Column("pay_money", "TEXT", false, 0));
        _columnsQtMessage.put("exta_info", new TableInfo.Column("exta_info", "TEXT", false, 0));
        _columnsQtMessage.put("section", new TableInfo.Column("section", "TEXT", false, 0));
        _columnsQtMessage.put("berth", new TableInfo.Column("berth", "TEXT", false, 0));
        _columnsQtMessage.put("standard", new TableInfo.Column("standard", "TEXT", false, 0));
        _columnsQtMessage.put("custom", new TableInfo.Column("custom", "TEXT", false, 0));
        _columnsQtMessage.put("spare_01", new TableInfo.Column("spare_01", "TEXT", false, 0));
        _columnsQtMessage.put("spare_02", new TableInfo.Column("spare_02", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQtMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQtMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQtMessage = new TableInfo("qt_message", _columnsQtMessage, _foreignKeysQtMessage, _indicesQtMessage);
        final TableInfo _existingQtMessage = TableInfo.read(_db, "qt_message");
        if (! _infoQtMessage.equals(_existingQtMessage)) {
          throw new IllegalStateException("Migration didn't properly handle qt_message(com.welrania.qt.app.room.entity.MessageBean).\n"
                  + " Expected:\n" + _infoQtMessage + "\n"
                  + " Found:\n" + _existingQtMessage);
        }
        // The same check for qt_invoice and its four columns; it runs only if qt_message passed.
        final HashMap<String, TableInfo.Column> _columnsQtInvoice = new HashMap<String, TableInfo.Column>(4);
        _columnsQtInvoice.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQtInvoice.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0));
        _columnsQtInvoice.put("company_identity", new TableInfo.Column("company_identity", "TEXT", false, 0));
        _columnsQtInvoice.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQtInvoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQtInvoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQtInvoice = new TableInfo("qt_invoice", _columnsQtInvoice, _foreignKeysQtInvoice, _indicesQtInvoice);
        final TableInfo _existingQtInvoice = TableInfo.read(_db, "qt_invoice");
        if (! _infoQtInvoice.equals(_existingQtInvoice)) {
          throw new IllegalStateException("Migration didn't properly handle qt_invoice(com.welrania.qt.app.room.entity.InvoiceBean).\n"
                  + " Expected:\n" + _infoQtInvoice + "\n"
                  + " Found:\n" + _existingQtInvoice);
        }
      }
    }, "9665c700111af1747d37e855520aedb5", "e214d7182bf7583159e0673affd7811d");
    // The two strings above are the identity hash and a legacy hash that RoomOpenHelper checks
    // against room_master_table. The helper configuration reuses the context and file name from
    // the Room configuration, and _openCallback handles create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // This method only builds the helper and does not open the database file itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose changes are tracked. A table left out here would not notify observers
    // when its rows change.
    return new InvalidationTracker(this, "qt_message","qt_invoice");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, and
    // DatabaseProvider does not allow them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction. If either fails, endTransaction runs without
      // setTransactionSuccessful and rolls back, so one table is never emptied alone.
      // AUTOINCREMENT keeps each table's last id in sqlite_sequence, so rows added later get ids
      // above the deleted ones.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `qt_message`");
      _db.execSQL("DELETE FROM `qt_invoice`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public MessageDao messageDao() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second check
    // inside the lock stops two threads that both saw null from building two DAOs.
    if (messageDaoInstance != null) {
      return messageDaoInstance;
    } else {
      synchronized(this) {
        if(messageDaoInstance == null) {
          messageDaoInstance = new MessageDaoImpl(this);
        }
        return messageDaoInstance;
      }
    }
  }

  @Override
  public InvoiceDao invoiceDao() {
    // Same lazy pattern as messageDao(), locking on this same object.
    if (invoiceDaoInstance != null) {
      return invoiceDaoInstance;
    } else {
      synchronized(this) {
        if(invoiceDaoInstance == null) {
          invoiceDaoInstance = new InvoiceDaoImpl(this);
        }
        return invoiceDaoInstance;
      }
    }
  }
}
