/*
 * Stores and looks up qt_invoice rows for InvoiceDao on the shared RoomDatabase. Insert binds an
 * InvoiceBean's four fields to a prepared INSERT inside a transaction. findByTitle runs a LIKE
 * query and maps the first row onto a new bean. invoiceTitle maps to company_name and taxNum to
 * company_identity.
 */
package com.welrania.qt.app.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrania.qt.app.room.entity.InvoiceBean;

public final class InvoiceDaoImpl implements InvoiceDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<InvoiceBean> insertionAdapter;

  public InvoiceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<InvoiceBean>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT id. Any
        // other id is stored as given, and INSERT OR ABORT fails with a constraint error if that
        // id already exists.
        return "INSERT OR ABORT INTO `qt_invoice`(`id`,`company_name`,`company_identity`,`email`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvoiceBean value) {
        // Positions 1 to 4 follow the column list in createQuery(). A null field is bound as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.invoiceTitle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.invoiceTitle);
        }
        if (value.taxNum == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.taxNum);
        }
        if (value.email == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.email);
        }
      }
    };
  }

  @Override
  public void insert(InvoiceBean bean) {
    database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      insertionAdapter.insert(bean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public InvoiceBean findByTitle(String companyName) {
    // The argument is wrapped in % on both sides, so abc matches any name containing abc. SQLite
    // LIKE ignores ASCII case, and % or _ inside the argument act as wildcards. A null argument
    // makes the pattern NULL, which matches no row.
    final String _sql = "SELECT * FROM qt_invoice WHERE company_name LIKE '%' || ? || '%'";
    // acquire takes a pooled query object sized for one argument, and release in the finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (companyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyName);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("company_name");
      final int _cursorIndexOfCompanyIdentity = _cursor.getColumnIndexOrThrow("company_identity");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final InvoiceBean _result;
      // There is no ORDER BY, so with several matches SQLite decides which row comes first. With
      // no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new InvoiceBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.invoiceTitle = _cursor.getString(_cursorIndexOfCompanyName);
        _result.taxNum = _cursor.getString(_cursorIndexOfCompanyIdentity);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
