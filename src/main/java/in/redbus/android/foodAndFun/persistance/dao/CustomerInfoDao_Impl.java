/*
 * Stores and reads XPCustomerInfo rows in Room's CUSTOMER_INFO table. The constructor builds three
 * statement adapters once; each binds the six entity fields to an insert-or-replace, a delete by
 * id or an update by id. Every write method runs its adapter inside a transaction, and that
 * transaction commits only if setTransactionSuccessful is reached before endTransaction in the
 * finally block. getSavedCustomerInfo returns the row with the lowest id, or null.
 * saveCustomerInfo runs the interface's default logic inside one transaction.
 */
package in.redbus.android.foodandfun.persistance.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo;

public final class CustomerInfoDao_Impl implements CustomerInfoDao {
  /**
   * The database that every adapter compiles its statements against and every method opens its
   * transactions on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<XPCustomerInfo> __insertionAdapterOfXPCustomerInfo;

  private final EntityDeletionOrUpdateAdapter<XPCustomerInfo> __deletionAdapterOfXPCustomerInfo;

  private final EntityDeletionOrUpdateAdapter<XPCustomerInfo> __updateAdapterOfXPCustomerInfo;

  public CustomerInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfXPCustomerInfo = new EntityInsertionAdapter<XPCustomerInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as SQL NULL while passing other ids through, e.g. id 0
        // inserts with a NULL id and id 5 targets id 5. OR REPLACE overwrites a row that clashes
        // on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `CUSTOMER_INFO` (`id`,`title`,`name`,`mobile`,`email`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XPCustomerInfo value) {
        stmt.bindLong(1, value.getId());
        // Each text column gets SQL NULL when its getter returns null. Parameter positions 2 to 6
        // follow the column order in the query.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountryCode());
        }
      }
    };
    this.__deletionAdapterOfXPCustomerInfo = new EntityDeletionOrUpdateAdapter<XPCustomerInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CUSTOMER_INFO` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XPCustomerInfo value) {
        // Only the id is bound, so deletion matches on id alone and ignores the other fields.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfXPCustomerInfo = new EntityDeletionOrUpdateAdapter<XPCustomerInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement. The id is written back to
        // itself, and the row is found by the seventh parameter.
        return "UPDATE OR ABORT `CUSTOMER_INFO` SET `id` = ?,`title` = ?,`name` = ?,`mobile` = ?,`email` = ?,`countryCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XPCustomerInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountryCode());
        }
        // The WHERE id parameter takes the same id as position 1, so the row updated is the one
        // holding this entity's current id.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void addCustomerInfo(XPCustomerInfo customerInfo) {
    // Room check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      CustomerInfoDao_Impl.this.__insertionAdapterOfXPCustomerInfo.insert(customerInfo);
      // If insert throws, this line is skipped, so endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomerInfo(XPCustomerInfo customerInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the delete. An entity whose id matches no row leaves the table unchanged
      // without an error.
      CustomerInfoDao_Impl.this.__deletionAdapterOfXPCustomerInfo.handle(customerInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public XPCustomerInfo getSavedCustomerInfo() {
    // ORDER BY id LIMIT 1 picks the smallest id, e.g. rows with ids 3 and 7 yield the one with id
    // 3.
    final String _sql = "SELECT * FROM CUSTOMER_INFO ORDER BY id LIMIT 1";
    // The query has no placeholders, so zero bind arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and an exception is thrown if any is missing from the
      // result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final XPCustomerInfo _result;
      // An empty table leaves the cursor with no first row, so the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result = new XPCustomerInfo(_tmpId,_tmpTitle,_tmpName,_tmpMobile,_tmpEmail,_tmpCountryCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading fails: the cursor is closed and the pooled query statement
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveCustomerInfo(XPCustomerInfo customerInfo) {
    __db.beginTransaction();
    try {
      // Every DAO write the default implementation makes shares this outer transaction, so they
      // commit or roll back together.
      CustomerInfoDao.DefaultImpls.saveCustomerInfo(CustomerInfoDao_Impl.this, customerInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCustomerInfo(XPCustomerInfo customerInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update matches on id; if no row has that id, nothing changes and no error is raised.
      CustomerInfoDao_Impl.this.__updateAdapterOfXPCustomerInfo.handle(customerInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
