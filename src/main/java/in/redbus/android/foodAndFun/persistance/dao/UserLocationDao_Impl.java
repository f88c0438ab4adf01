/*
 * Maps UserCityData rows of USER_CITY_DATA to and from SQL, with placeInfo kept as text. Reads go
 * through query, which binds an optional id and hands the statement to readAll. Every write goes
 * through write, which wraps one body in a transaction. Besides insert, update and delete of
 * single rows by id, the table can be cut down to a given id list or emptied with a shared
 * prepared statement. getAllCityList returns LiveData that Room recomputes when the table changes.
 */
package in.redbus.android.foodandfun.persistance.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.redbus.android.data.objects.foodmodel.cityresponse.UserCityData;
import in.redbus.android.foodandfun.persistance.converters.PlaceInfoTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of UserLocationDao over the USER_CITY_DATA table (no Room processor runs in this build).
 * placeInfo is stored as text through PlaceInfoTypeConverter.
 */
public final class UserLocationDao_Impl implements UserLocationDao {
  private final RoomDatabase __db;

  /**
   * Converts placeInfo to the text kept in the placeInfo column and back again.
   */
  private final PlaceInfoTypeConverter __placeInfoTypeConverter = new PlaceInfoTypeConverter();

  private final EntityInsertionAdapter<UserCityData> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<UserCityData> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<UserCityData> __updateAdapter;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public UserLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<UserCityData>(__db) {
      @Override
      public String createQuery() {
        // An insert whose id already exists replaces that row.
        return "INSERT OR REPLACE INTO `USER_CITY_DATA` (`id`,`name`,`lat`,`lon`,`placeInfo`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCityData value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<UserCityData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `USER_CITY_DATA` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCityData value) {
        DaoBinding.bindLong(stmt, 1, value.getId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<UserCityData>(__db) {
      @Override
      public String createQuery() {
        // Takes six arguments: the five columns from bindRow, then the id that picks the row.
        return "UPDATE OR REPLACE `USER_CITY_DATA` SET `id` = ?,`name` = ?,`lat` = ?,`lon` = ?,`placeInfo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCityData value) {
        bindRow(stmt, value);
        DaoBinding.bindLong(stmt, 6, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM USER_CITY_DATA";
      }
    };
  }

  /**
   * Positions 1 to 5 follow the column order of both the INSERT list and the UPDATE SET list, so
   * one binder serves both statements.
   */
  private void bindRow(SupportSQLiteStatement stmt, UserCityData value) {
    DaoBinding.bindLong(stmt, 1, value.getId());
    DaoBinding.bindString(stmt, 2, value.getName());
    DaoBinding.bindDouble(stmt, 3, value.getLat());
    DaoBinding.bindDouble(stmt, 4, value.getLon());
    DaoBinding.bindString(stmt, 5, __placeInfoTypeConverter.placeInfoToStoredString(value.getPlaceInfo()));
  }

  /**
   * Column indexes are resolved once before the loop and reused for every row. The cursor is
   * closed even if a row fails to convert.
   */
  private List<UserCityData> readAll(RoomSQLiteQuery statement) {
    final Cursor c = DBUtil.query(__db, statement, false, null);
    try {
      final int iId = CursorUtil.getColumnIndexOrThrow(c, "id");
      final int iName = CursorUtil.getColumnIndexOrThrow(c, "name");
      final int iLat = CursorUtil.getColumnIndexOrThrow(c, "lat");
      final int iLon = CursorUtil.getColumnIndexOrThrow(c, "lon");
      final int iPlaceInfo = CursorUtil.getColumnIndexOrThrow(c, "placeInfo");
      final List<UserCityData> result = new ArrayList<UserCityData>(c.getCount());
      while (c.moveToNext()) {
        result.add(new UserCityData(DaoBinding.getInt(c, iId), c.getString(iName), DaoBinding.getDouble(c, iLat),
            DaoBinding.getDouble(c, iLon), __placeInfoTypeConverter.storedStringToPlaceInfo(c.getString(iPlaceInfo))));
      }
      return result;
    } finally {
      c.close();
    }
  }

  /**
   * A null id gives a statement with no arguments; otherwise the id fills the single placeholder.
   * The statement is always released, after readAll has closed its cursor.
   */
  private List<UserCityData> query(String sql, Integer id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, id == null ? 0 : 1);
    if (id != null) _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    try {
      return readAll(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * Runs body as one transaction. It commits only if body returns normally; an exception rolls it
   * back and propagates to the caller.
   */
  private void write(Runnable body) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      body.run();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addCityData(final UserCityData cityData) {
    write(() -> __insertionAdapter.insert(cityData));
  }

  @Override
  public LiveData<List<UserCityData>> getAllCityList() {
    // The statement is reused for every recomputation and is released only when the callable is
    // collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from USER_CITY_DATA", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"USER_CITY_DATA"}, false, new Callable<List<UserCityData>>() {
      @Override
      public List<UserCityData> call() {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public UserCityData getCityById(int id) {
    // id is this table's primary key, so the query yields at most one row, or null when none
    // matches.
    final List<UserCityData> rows = query("Select * from USER_CITY_DATA where id= ?", id);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public List<UserCityData> getCityByList() {
    return query("Select * from USER_CITY_DATA", null);
  }

  /**
   * Deletes every row whose id is not in remainingList. The SQL is compiled on each call because
   * the number of placeholders follows the size of the list.
   */
  @Override
  public void deleteOldCities(final List<Integer> remainingList) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "DELETE FROM USER_CITY_DATA WHERE id NOT IN (" + DaoBinding.placeholders(remainingList) + ")");
    DaoBinding.bindIds(_stmt, remainingList);
    // The statement is compiled and bound outside the transaction and only executed inside it.
    write(() -> _stmt.executeUpdateDelete());
  }

  @Override
  public void updateCityData(final UserCityData cityData) {
    write(() -> __updateAdapter.handle(cityData));
  }

  @Override
  public void deleteCityData(final UserCityData cityData) {
    write(() -> __deletionAdapter.handle(cityData));
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired here and released in finally, even when the delete fails,
    // so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      write(() -> _stmt.executeUpdateDelete());
    } finally {
      __preparedStmtOfClearTable.release(_stmt);
    }
  }
}
