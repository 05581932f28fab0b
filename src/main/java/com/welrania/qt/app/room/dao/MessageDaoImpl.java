/*
 * Reads and writes qt_message rows for MessageDao on the shared RoomDatabase. Inserts bind all 18
 * MessageBean fields into one prepared statement, and deletes match only msg_id, so other fields
 * of the bean are ignored. Each write runs in its own transaction, and findByUserId turns every
 * matching row into a new MessageBean. Several fields use other column names: content is stored in
 * text, carInTime and carOutTime in in_time and out_time, money in pay_money, and type in custom.
 */
package com.welrania.qt.app.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrania.qt.app.room.entity.MessageBean;

import java.util.ArrayList;
import java.util.List;

public final class MessageDaoImpl implements MessageDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<MessageBean> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<MessageBean> deletionAdapter;

  public MessageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MessageBean>(database) {
      @Override
      public String createQuery() {
        // A msgId of 0 becomes NULL, so SQLite picks the next AUTOINCREMENT id. A nonzero msgId is
        // stored as given, and a duplicate aborts the insert with a constraint error, leaving the
        // existing row unchanged.
        return "INSERT OR ABORT INTO `qt_message`(`msg_id`,`title`,`text`,`date`,`user_id`,`user_name`,`plate`,`plateColor`,`in_time`,`out_time`,`pay_money`,`exta_info`,`section`,`berth`,`standard`,`custom`,`spare_01`,`spare_02`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        // Bind positions follow the column list in createQuery(), not the on-disk column order.
        // plateColor binds at 8 even though the migration added it later. A null field is bound
        // as SQL NULL.
        stmt.bindLong(1, value.msgId);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        if (value.date == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.date);
        }
        if (value.userId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.userId);
        }
        if (value.userName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userName);
        }
        if (value.plate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.plate);
        }
        if (value.plateColor == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.plateColor);
        }
        if (value.carInTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.carInTime);
        }
        if (value.carOutTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.carOutTime);
        }
        if (value.money == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.money);
        }
        if (value.extaInfo == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.extaInfo);
        }
        if (value.section == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.section);
        }
        if (value.berth == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.berth);
        }
        if (value.standard == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.standard);
        }
        // type is written to the custom column.
        if (value.type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.type);
        }
        if (value.spare01 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.spare01);
        }
        if (value.spare02 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.spare02);
        }
      }
    };
    // Deletes by primary key only. A bean whose msgId has no row deletes nothing and raises no
    // error.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MessageBean>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `qt_message` WHERE `msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        stmt.bindLong(1, value.msgId);
      }
    };
  }

  @Override
  public void insert(MessageBean bean) {
    database.beginTransaction();
    try {
      // If the insert throws, the transaction is not marked successful and endTransaction rolls it
      // back.
      insertionAdapter.insert(bean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(MessageBean bean) {
    database.beginTransaction();
    try {
      // handle returns the number of rows removed, and this method drops that count.
      deletionAdapter.handle(bean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<MessageBean> list) {
    database.beginTransaction();
    try {
      // All rows in the list are deleted between the same beginTransaction() and endTransaction()
      // calls used by insert and delete.
      deletionAdapter.handleMultiple(list);
      // Reached only if every delete succeeded. An empty list loops zero times and commits an
      // empty transaction.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<MessageBean> findByUserId(String userId) {
    // user_id = ? never matches NULL, so a null userId yields an empty list. date is TEXT, so DESC
    // sorts by string comparison: '9' comes before '10', and only values written in one
    // fixed-width format sort by time.
    final String _sql = "SELECT * FROM qt_message WHERE user_id = ? ORDER BY date DESC";
    // acquire takes a pooled query object for one argument, and release in the finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
      // result, so SELECT * works only while the table has all 18 columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("msg_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfPlate = _cursor.getColumnIndexOrThrow("plate");
      final int _cursorIndexOfPlateColor = _cursor.getColumnIndexOrThrow("plateColor");
      final int _cursorIndexOfInTime = _cursor.getColumnIndexOrThrow("in_time");
      final int _cursorIndexOfOutTime = _cursor.getColumnIndexOrThrow("out_time");
      final int _cursorIndexOfPayMoney = _cursor.getColumnIndexOrThrow("pay_money");
      final int _cursorIndexOfExtaInfo = _cursor.getColumnIndexOrThrow("exta_info");
      final int _cursorIndexOfSection = _cursor.getColumnIndexOrThrow("section");
      final int _cursorIndexOfBerth = _cursor.getColumnIndexOrThrow("berth");
      final int _cursorIndexOfStandard = _cursor.getColumnIndexOrThrow("standard");
      final int _cursorIndexOfCustom = _cursor.getColumnIndexOrThrow("custom");
      final int _cursorIndexOfSpare01 = _cursor.getColumnIndexOrThrow("spare_01");
      final int _cursorIndexOfSpare02 = _cursor.getColumnIndexOrThrow("spare_02");
      // getCount sizes the list up front. An empty result gives an empty list, never null.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageBean _item;
        _item = new MessageBean();
        _item.msgId = _cursor.getInt(_cursorIndexOfId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfText);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.plate = _cursor.getString(_cursorIndexOfPlate);
        _item.plateColor = _cursor.getString(_cursorIndexOfPlateColor);
        _item.carInTime = _cursor.getString(_cursorIndexOfInTime);
        _item.carOutTime = _cursor.getString(_cursorIndexOfOutTime);
        _item.money = _cursor.getString(_cursorIndexOfPayMoney);
        _item.extaInfo = _cursor.getString(_cursorIndexOfExtaInfo);
        _item.section = _cursor.getString(_cursorIndexOfSection);
        _item.berth = _cursor.getString(_cursorIndexOfBerth);
        _item.standard = _cursor.getString(_cursorIndexOfStandard);
        // The custom column is read back into type, matching the bind at position 16.
        _item.type = _cursor.getString(_cursorIndexOfCustom);
        _item.spare01 = _cursor.getString(_cursorIndexOfSpare01);
        _item.spare02 = _cursor.getString(_cursorIndexOfSpare02);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
