/*
 * Keeps a history of searched places in PLACE_SEARCH, and both list reads return it newest first
 * by searchedTime. bindRow fills the four columns for both insert and update, and readAll maps
 * cursor rows back to SearchData. query and write wrap reads with statement release and writes
 * with a transaction. Lookups and pruning go through the placeId column, while update and delete
 * match on tableId, so changes must keep the two keys apart.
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

import in.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of PlaceSearchDao over the PLACE_SEARCH table (no Room processor runs in this build).
 * SearchData.id is the placeId column.
 */
public final class PlaceSearchDao_Impl implements PlaceSearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchData> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<SearchData> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<SearchData> __updateAdapter;

  public PlaceSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<SearchData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing key replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `PLACE_SEARCH` (`tableId`,`placeId`,`title`,`searchedTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchData value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<SearchData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PLACE_SEARCH` WHERE `tableId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchData value) {
        DaoBinding.bindLong(stmt, 1, value.getTableId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<SearchData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `PLACE_SEARCH` SET `tableId` = ?,`placeId` = ?,`title` = ?,`searchedTime` = ? WHERE `tableId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchData value) {
        bindRow(stmt, value);
        DaoBinding.bindLong(stmt, 5, value.getTableId());
      }
    };
  }

  private void bindRow(SupportSQLiteStatement stmt, SearchData value) {
    DaoBinding.bindLong(stmt, 1, value.getTableId());
    DaoBinding.bindLong(stmt, 2, value.getId());
    DaoBinding.bindString(stmt, 3, value.getTitle());
    // searchedTime is bound directly as a long. It is the sort key of both list reads, so larger
    // values come first.
    stmt.bindLong(4, value.getSearchedTime());
  }

  private List<SearchData> readAll(RoomSQLiteQuery statement) {
    final Cursor c = DBUtil.query(__db, statement, false, null);
    try {
      final int iTableId = CursorUtil.getColumnIndexOrThrow(c, "tableId");
      final int iPlaceId = CursorUtil.getColumnIndexOrThrow(c, "placeId");
      final int iTitle = CursorUtil.getColumnIndexOrThrow(c, "title");
      final int iSearchedTime = CursorUtil.getColumnIndexOrThrow(c, "searchedTime");
      final List<SearchData> result = new ArrayList<SearchData>(c.getCount());
      while (c.moveToNext()) {
        // Both ids are read through getInt, so NULL ids come back as null rather than 0.
        result.add(new SearchData(DaoBinding.getInt(c, iTableId), DaoBinding.getInt(c, iPlaceId), c.getString(iTitle), c.getLong(iSearchedTime)));
      }
      return result;
    } finally {
      c.close();
    }
  }

  private List<SearchData> query(String sql, Integer id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, id == null ? 0 : 1);
    if (id != null) _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    try {
      return readAll(_statement);
    } finally {
      _statement.release();
    }
  }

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
  public void addSearchedPlace(final SearchData searchedPlace) {
    write(() -> __insertionAdapter.insert(searchedPlace));
  }

  @Override
  public SearchData getSearchedPlacesById(int id) {
    // Matches placeId, not tableId, and returns the first matching row or null. query binds id to
    // the single ?.
    final List<SearchData> rows = query("Select * from PLACE_SEARCH where placeId= ?", id);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public LiveData<List<SearchData>> getAllSearchedPlacesList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from PLACE_SEARCH ORDER BY searchedTime DESC", 0);
    // The false flag runs the query outside a transaction. Room re-runs call() whenever
    // PLACE_SEARCH is invalidated while the LiveData is observed. The shared statement is released
    // only in finalize, because every re-run reuses it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PLACE_SEARCH"}, false, new Callable<List<SearchData>>() {
      @Override
      public List<SearchData> call() {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SearchData> getPlaceSearchByList() {
    return query("Select * from PLACE_SEARCH ORDER BY searchedTime DESC", null);
  }

  @Override
  public void deleteOldSearchData(final List<Integer> remainingList) {
    __db.assertNotSuspendingTransaction();
    // Keeps only rows whose placeId is in the list. For example, [11, 42] gives NOT IN (?,?) with
    // 11 and 42 at slots 1 and 2. An empty list gives NOT IN (), which SQLite treats as true for
    // every row, so the table is emptied. With a non-empty list, rows whose placeId is NULL are
    // never deleted. A null in the list leaves every row in place.
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "DELETE FROM PLACE_SEARCH WHERE placeId NOT IN (" + DaoBinding.placeholders(remainingList) + ")");
    DaoBinding.bindIds(_stmt, remainingList);
    write(() -> _stmt.executeUpdateDelete());
  }

  @Override
  public void updateSearchData(final SearchData searchedPlace) {
    // Matches by tableId. A SearchData with a null tableId binds NULL to the WHERE clause, which
    // matches no row, so nothing is updated. The same holds for deleteSearchData.
    write(() -> __updateAdapter.handle(searchedPlace));
  }

  @Override
  public void deleteSearchData(final SearchData searchedPlace) {
    write(() -> __deletionAdapter.handle(searchedPlace));
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Deletes every row in one statement. An observed getAllSearchedPlacesList LiveData then
    // re-runs and delivers an empty list.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM PLACE_SEARCH");
    write(() -> _stmt.executeUpdateDelete());
  }
}
