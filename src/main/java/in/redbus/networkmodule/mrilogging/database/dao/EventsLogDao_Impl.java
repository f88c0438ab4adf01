/*
 * Stores, lists and removes UxEvents rows, each holding one JSON text and a numeric id, for
 * suspending callers. The constructor builds an insert adapter, a delete-by-id adapter and one
 * reusable delete-all statement over the given database, and the methods only use these. Each
 * write opens its own transaction that rolls back if the statement throws. The read runs a pooled
 * query whose cursor and statement are released when it finishes.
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

import in.redbus.networkmodule.mrilogging.database.entity.UxEventsEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room's implementation of EventsLogDao over the UxEvents table; each call runs on Room's query or transaction executor. */
public final class EventsLogDao_Impl implements EventsLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UxEventsEntity> __insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<UxEventsEntity> __deletionAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EventsLogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<UxEventsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif binds an id of 0 as NULL, which lets SQLite choose the row id for an entity not
        // yet saved; a nonzero id is inserted as given. On a constraint conflict, OR ABORT undoes
        // this statement and throws.
        return "INSERT OR ABORT INTO `UxEvents` (`EventsJson`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UxEventsEntity entity) {
        statement.bindString(1, entity.getEventsJson());
        statement.bindLong(2, entity.getId());
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<UxEventsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by id alone; an entity whose id is not in the table deletes nothing and
        // raises no error.
        return "DELETE FROM `UxEvents` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UxEventsEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Prepared once and shared; each user acquires it and must release it so later calls can reuse
    // it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM UxEvents";
      }
    };
  }

  @Override
  public Object insertAll(final UxEventsEntity logEntity, final Continuation<? super Unit> $completion) {
    // true selects Room's transaction executor, so this write waits for other transactions instead
    // of interleaving with them.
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
          // endTransaction commits only if setTransactionSuccessful was reached; if insert threw,
          // the insert is rolled back and the exception reaches the caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final UxEventsEntity logEntity, final Continuation<? super Unit> $completion) {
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
  public Object getAll(final Continuation<? super List<UxEventsEntity>> $completion) {
    // A pooled query with no bound arguments; the finally below releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UxEvents", 0);
    // Lets cancelling the calling coroutine cancel a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, so no transaction is opened.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UxEventsEntity>>() {
      @Override
      @NonNull
      public List<UxEventsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the column is missing instead of reading from a wrong index.
          final int _json = CursorUtil.getColumnIndexOrThrow(_cursor, "EventsJson");
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<UxEventsEntity> _result = new ArrayList<UxEventsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row becomes a new entity, with the id set afterwards because the constructor
            // takes only the JSON. An empty table gives an empty list, not null.
            final UxEventsEntity _item = new UxEventsEntity(_cursor.getString(_json));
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
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement goes back even when the delete or the commit fails.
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
