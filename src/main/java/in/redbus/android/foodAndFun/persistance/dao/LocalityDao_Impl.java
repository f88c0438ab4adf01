/*
 * Stores LOCALITY_DATA rows by id, with each locality map kept as text through the converter. The
 * insert adapter ignores an id that already exists, and the update adapter rewrites a row in
 * place. upsertLocalities runs the interface's own default upsert inside one transaction, so its
 * steps commit or roll back together. The private query helper serves both the single-id read and
 * the whole-table read.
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

import in.redbus.android.data.objects.foodmodel.xpsearch.LocalityData;
import in.redbus.android.foodandfun.persistance.converters.HashMapTypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of LocalityDao over the LOCALITY_DATA table (no Room processor runs in this build).
 * data is stored as text through HashMapTypeConverter.
 */
public final class LocalityDao_Impl implements LocalityDao {
  private final RoomDatabase __db;

  private final HashMapTypeConverter __hashMapTypeConverter = new HashMapTypeConverter();

  private final EntityInsertionAdapter<LocalityData> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<LocalityData> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<LocalityData> __updateAdapter;

  public LocalityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<LocalityData>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row untouched when the new row conflicts with it.
        return "INSERT OR IGNORE INTO `LOCALITY_DATA` (`id`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalityData value) {
        stmt.bindLong(1, value.getId());
        DaoBinding.bindString(stmt, 2, __hashMapTypeConverter.HashMapToStoredString(value.getData()));
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<LocalityData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LOCALITY_DATA` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalityData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<LocalityData>(__db) {
      @Override
      public String createQuery() {
        // Slot 3 repeats the id for the WHERE clause, so this update cannot move a row to another
        // id. If no row has that id, nothing changes.
        return "UPDATE OR REPLACE `LOCALITY_DATA` SET `id` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalityData value) {
        stmt.bindLong(1, value.getId());
        DaoBinding.bindString(stmt, 2, __hashMapTypeConverter.HashMapToStoredString(value.getData()));
        stmt.bindLong(3, value.getId());
      }
    };
  }

  private List<LocalityData> query(String sql, Integer id) {
    // The bind count is 0 for the whole-table read and 1 when an id is given, which matches the
    // single ? in the by-id SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, id == null ? 0 : 1);
    if (id != null) _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor c = DBUtil.query(__db, _statement, false, null);
    try {
      final int iId = CursorUtil.getColumnIndexOrThrow(c, "id");
      final int iData = CursorUtil.getColumnIndexOrThrow(c, "data");
      final List<LocalityData> result = new ArrayList<LocalityData>(c.getCount());
      while (c.moveToNext()) {
        result.add(new LocalityData(c.getInt(iId), __hashMapTypeConverter.storedStringToHashMap(c.getString(iData))));
      }
      return result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so neither is left open
      // when a column lookup throws.
      c.close();
      _statement.release();
    }
  }

  @Override
  public long addLocalities(LocalityData localityInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the new rowid, or -1 when OR IGNORE skipped the row because its id already exists.
      final long _result = __insertionAdapter.insertAndReturnId(localityInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalityData getLocalitiesForCity(int id) {
    final List<LocalityData> rows = query("Select * from LOCALITY_DATA where id= ?", id);
    // Returns null when no row has this id; otherwise only the first matching row.
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public List<LocalityData> getAllLocalities() {
    return query("Select * from LOCALITY_DATA", null);
  }

  @Override
  public void updateLocalities(LocalityData localityInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapter.handle(localityInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertLocalities(LocalityData localityData) {
    __db.beginTransaction();
    try {
      // Kotlin keeps an interface's default method bodies in its DefaultImpls class, and this call
      // runs that body against this DAO. Any transactions its writes open nest inside this one, so
      // the whole upsert commits or rolls back together.
      LocalityDao.DefaultImpls.upsertLocalities(LocalityDao_Impl.this, localityData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocalities(LocalityData localityInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on id only; the data of the passed object is not read.
      __deletionAdapter.handle(localityInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
