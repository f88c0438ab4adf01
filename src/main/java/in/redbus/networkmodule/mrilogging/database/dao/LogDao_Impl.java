/*
 * Stores, lists and removes Logs rows, each one JSON text with a numeric id, for suspending
 * callers. The constructor prepares an insert adapter, a delete-by-id adapter and a shared
 * delete-all statement on the given database, and every method works only through these. Writes
 * wrap their statement in a transaction that is rolled back when it throws. The read uses a pooled
 * query whose cursor and statement are both released at the end.
 */
package in.redbus.networkmodule.mrilogging.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import in.redbus.networkmodule.mrilogging.database.entity.LogEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room's implementation of LogDao over the Logs table; each call runs on Room's query or transaction executor. */
public final class LogDao_Impl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogEntity> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<LogEntity> __deletionAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<LogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite picks the row id for a new entity,
        // while any other id is inserted unchanged. A constraint conflict makes OR ABORT undo the
        // statement and throw.
        return "INSERT OR ABORT INTO `Logs` (`LogJson`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LogEntity entity) {
        statement.bindString(1, entity.getLogJson());
        statement.bindLong(2, entity.getId());
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<LogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion keys on id only; an id missing from the table removes nothing and is not an
        // error.
        return "DELETE FROM `Logs` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LogEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // One prepared statement reused across calls; acquire and release must pair up, as deleteAll
    // does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM Logs";
      }
    };
  }

  @Override
  public Object insertAll(final LogEntity logEntity, final Continuation<? super Unit> $completion) {
    // true runs the block on Room's transaction executor, keeping this write apart from other
    // transactions.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapter.insert(logEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Without setTransactionSuccessful, which an exception from insert skips, endTransaction
          // rolls back and the exception propagates.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final LogEntity logEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapter.handle(logEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<LogEntity>> $completion) {
    // Taken from Room's query pool with zero arguments and handed back by release in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Logs", 0);
    // Cancelling the caller's coroutine cancels the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a read outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LogEntity>>() {
      @Override
      @NonNull
      public List<LogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column throws here rather than yielding a wrong index.
          final int _json = CursorUtil.getColumnIndexOrThrow(_cursor, "LogJson");
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // One new entity per row; the id is assigned after construction since the constructor
            // takes only the JSON. No rows give an empty list.
            final LogEntity _item = new LogEntity(_cursor.getString(_json));
            _item.setId(_cursor.getLong(_id));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The outer finally releases the shared statement even if the delete throws or the
        // transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }
}
