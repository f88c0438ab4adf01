/*
 * Maps LookUpCityResponse rows of RECENT_SEARCH_CITY to and from SQL. The constructor builds the
 * insert, update and delete statements. bindRow fills the four shared columns for both insert and
 * update, and readAll walks a query's cursor through readRow for every read. getCityById and
 * getAllSearchByList block the calling thread, while getAllRecentSearchCity returns LiveData that
 * Room recomputes whenever the table changes.
 */
package in.redbus.android.foodandfun.persistance.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse;
import in.redbus.android.foodandfun.persistance.converters.UserDataTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of RecentCityDao over the RECENT_SEARCH_CITY table (no Room processor runs in this build).
 * Each write runs in its own transaction; data is stored as text through UserDataTypeConverter.
 */
public final class RecentCityDao_Impl implements RecentCityDao {
  private final RoomDatabase __db;

  /**
   * Turns the data field into the text kept in the NOT NULL data column and back again; this one
   * converter serves every read and write of the DAO.
   */
  private final UserDataTypeConverter __userDataTypeConverter = new UserDataTypeConverter();

  private final EntityInsertionAdapter<LookUpCityResponse> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<LookUpCityResponse> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<LookUpCityResponse> __updateAdapter;

  public RecentCityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<LookUpCityResponse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a row whose tableId already exists replaces the old row
        // instead of failing.
        return "INSERT OR REPLACE INTO `RECENT_SEARCH_CITY` (`tableId`,`id`,`success`,`data`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LookUpCityResponse value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<LookUpCityResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RECENT_SEARCH_CITY` WHERE `tableId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LookUpCityResponse value) {
        // Deletion matches on tableId alone; the entity's other fields play no part.
        DaoBinding.bindLong(stmt, 1, value.getTableId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<LookUpCityResponse>(__db) {
      @Override
      public String createQuery() {
        // Takes five arguments: the four columns bound by bindRow, then the tableId that picks the
        // row to change.
        return "UPDATE OR REPLACE `RECENT_SEARCH_CITY` SET `tableId` = ?,`id` = ?,`success` = ?,`data` = ? WHERE `tableId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LookUpCityResponse value) {
        bindRow(stmt, value);
        DaoBinding.bindLong(stmt, 5, value.getTableId());
      }
    };
  }

  private void bindRow(SupportSQLiteStatement stmt, LookUpCityResponse value) {
    DaoBinding.bindLong(stmt, 1, value.getTableId());
    DaoBinding.bindLong(stmt, 2, value.getId());
    // success is stored as 1 or 0, and readRow turns any non-zero value back into true.
    stmt.bindLong(3, value.getSuccess() ? 1 : 0);
    DaoBinding.bindString(stmt, 4, __userDataTypeConverter.entityUserCityDataToStoredString(value.getData()));
  }

  /**
   * Column indexes are looked up by name again for each row; getColumnIndexOrThrow throws if the
   * query's result lacks one of the four columns.
   */
  private LookUpCityResponse readRow(Cursor c) {
    return new LookUpCityResponse(
        DaoBinding.getInt(c, CursorUtil.getColumnIndexOrThrow(c, "tableId")),
        DaoBinding.getInt(c, CursorUtil.getColumnIndexOrThrow(c, "id")),
        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "success")) != 0,
        __userDataTypeConverter.storedStringToUserCityData(c.getString(CursorUtil.getColumnIndexOrThrow(c, "data"))));
  }

  /**
   * Runs the query, collects every row in cursor order and closes the cursor even when a row fails
   * to convert. The caller keeps ownership of the statement and must release it.
   */
  private List<LookUpCityResponse> readAll(RoomSQLiteQuery statement) {
    final Cursor c = DBUtil.query(__db, statement, false, null);
    try {
      final List<LookUpCityResponse> result = new ArrayList<LookUpCityResponse>(c.getCount());
      while (c.moveToNext()) {
        result.add(readRow(c));
      }
      return result;
    } finally {
      c.close();
    }
  }

  @Override
  public void addSearchedCity(LookUpCityResponse cityInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, endTransaction runs without the success mark and the insert is rolled
      // back.
      __insertionAdapter.insert(cityInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LookUpCityResponse getCityById(int id) {
    // Matches on id, not on the tableId key, and there is no ORDER BY. If several rows share an
    // id, SQLite decides which one comes first and is returned; with no match the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from RECENT_SEARCH_CITY where id= ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    try {
      final List<LookUpCityResponse> rows = readAll(_statement);
      return rows.isEmpty() ? null : rows.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LookUpCityResponse>> getAllRecentSearchCity() {
    // Newest first: tableId is AUTOINCREMENT, so each row that lets SQLite assign it gets a higher
    // value than those before.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from RECENT_SEARCH_CITY ORDER BY tableId DESC", 0);
    // The callable re-runs the query each time the invalidation tracker reports a change to
    // RECENT_SEARCH_CITY while the LiveData is active. The false argument keeps the query out of a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RECENT_SEARCH_CITY"}, false, new Callable<List<LookUpCityResponse>>() {
      @Override
      public List<LookUpCityResponse> call() {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        // The one statement is reused for every recomputation, so it is released only when the
        // callable itself is collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<LookUpCityResponse> getAllSearchByList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from RECENT_SEARCH_CITY ORDER BY tableId DESC", 0);
    __db.assertNotSuspendingTransaction();
    try {
      return readAll(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public void updateSearchedCity(LookUpCityResponse cityInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows matched, and that count is dropped, so updating a tableId
      // that has no row changes nothing and reports nothing.
      __updateAdapter.handle(cityInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCity(LookUpCityResponse cityInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapter.handle(cityInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
