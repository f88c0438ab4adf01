/*
 * Reads and writes ENTITY_DICT rows through Room's low-level API. Three statement adapters handle
 * insert-or-replace, delete by id and update, and bindRow fills the three shared columns for both
 * insert and update. readAll turns a cursor into EntityResponse objects and maps success between
 * Boolean and a 0/1 integer. Each write runs in its own transaction through write. The
 * id-descending list is offered two ways: as LiveData that re-runs when ENTITY_DICT changes, and
 * as a direct blocking read.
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

import in.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse;
import in.redbus.android.foodandfun.persistance.converters.EntityDataTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of EntityDictDao over the ENTITY_DICT table (no Room processor runs in this build).
 * data is stored as text through EntityDataTypeConverter.
 */
public final class EntityDictDao_Impl implements EntityDictDao {
  private final RoomDatabase __db;

  private final EntityDataTypeConverter __entityDataTypeConverter = new EntityDataTypeConverter();

  private final EntityInsertionAdapter<EntityResponse> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<EntityResponse> __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<EntityResponse> __updateAdapter;

  public EntityDictDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<EntityResponse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a dictionary with an existing id overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `ENTITY_DICT` (`id`,`success`,`data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityResponse value) {
        bindRow(stmt, value);
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<EntityResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ENTITY_DICT` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityResponse value) {
        DaoBinding.bindLong(stmt, 1, value.getId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<EntityResponse>(__db) {
      @Override
      public String createQuery() {
        // The WHERE id is bound at slot 4, after bindRow has filled the three SET values at slots
        // 1 to 3.
        return "UPDATE OR REPLACE `ENTITY_DICT` SET `id` = ?,`success` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityResponse value) {
        bindRow(stmt, value);
        DaoBinding.bindLong(stmt, 4, value.getId());
      }
    };
  }

  private void bindRow(SupportSQLiteStatement stmt, EntityResponse value) {
    DaoBinding.bindLong(stmt, 1, value.getId());
    // success is stored as an integer: true is 1, false is 0, and null stays NULL. readAll
    // reverses this and treats any non-zero value as true.
    DaoBinding.bindLong(stmt, 2, value.getSuccess() == null ? null : (value.getSuccess() ? 1 : 0));
    DaoBinding.bindString(stmt, 3, __entityDataTypeConverter.entityDataToStoredString(value.getData()));
  }

  private List<EntityResponse> readAll(RoomSQLiteQuery statement) {
    // The cursor is closed in finally, even when getColumnIndexOrThrow throws because a column is
    // missing.
    final Cursor c = DBUtil.query(__db, statement, false, null);
    try {
      final int iId = CursorUtil.getColumnIndexOrThrow(c, "id");
      final int iSuccess = CursorUtil.getColumnIndexOrThrow(c, "success");
      final int iData = CursorUtil.getColumnIndexOrThrow(c, "data");
      final List<EntityResponse> result = new ArrayList<EntityResponse>(c.getCount());
      while (c.moveToNext()) {
        // This is read through getInt so that a NULL success becomes null rather than false.
        final Integer success = DaoBinding.getInt(c, iSuccess);
        result.add(new EntityResponse(DaoBinding.getInt(c, iId), success == null ? null : success != 0,
            __entityDataTypeConverter.storedStringToEntityData(c.getString(iData))));
      }
      return result;
    } finally {
      c.close();
    }
  }

  private void write(Runnable body) {
    // Room's check that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      body.run();
      // Only this mark lets endTransaction commit. If body throws, this line is skipped and
      // endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addEntityDict(final EntityResponse entityResponse) {
    write(() -> __insertionAdapter.insert(entityResponse));
  }

  @Override
  public LiveData<List<EntityResponse>> getAllEntityDict() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from ENTITY_DICT ORDER BY id DESC", 0);
    // The false flag runs the query outside a transaction. While the LiveData is observed, Room
    // re-runs call() whenever ENTITY_DICT is invalidated. Every run reuses the same statement, so
    // the statement is released only in finalize, once the callable itself is collected.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ENTITY_DICT"}, false, new Callable<List<EntityResponse>>() {
      @Override
      public List<EntityResponse> call() {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<EntityResponse> getAllEntityDictByList() {
    // This read runs on the calling thread. Room rejects it on the main thread unless the database
    // allows main-thread queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from ENTITY_DICT ORDER BY id DESC", 0);
    __db.assertNotSuspendingTransaction();
    try {
      return readAll(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public void updateEntityDict(final EntityResponse entityResponse) {
    write(() -> __updateAdapter.handle(entityResponse));
  }

  @Override
  public void deleteEntityDict(final EntityResponse entityResponse) {
    write(() -> __deletionAdapter.handle(entityResponse));
  }

  @Override
  public void deleteOldEntityDict(final List<Integer> remainingDicts) {
    // Builds one placeholder per id. For example, [3, 7] gives NOT IN (?,?) with 3 and 7 bound at
    // slots 1 and 2, and every other id is deleted. An empty list gives NOT IN (), which SQLite
    // accepts as true for every row, so the table is emptied. A null in the list makes the test
    // NULL for unlisted ids, so no row is deleted.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "DELETE FROM ENTITY_DICT WHERE id NOT IN (" + DaoBinding.placeholders(remainingDicts) + ")");
    DaoBinding.bindIds(_stmt, remainingDicts);
    write(() -> _stmt.executeUpdateDelete());
  }
}
