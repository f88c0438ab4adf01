/*
 * Reads and writes Trip rows through SupportSQLite statements. Insert and update share bindTrip,
 * and readTrip rebuilds a Trip from a cursor row, so the to/from converter pairs on
 * __tripConverters must stay inverse. One id can be read three ways: blocking (getTripD),
 * suspending (getTrip, run by CoroutinesRoom) or as an RxJava Single (getTripRx). getAllTrips
 * loads the whole table into an array.
 */
package in.redbus.android.data.repository.trip.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.redbus.android.data.repository.trip.entities.Trip;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room's implementation of TripDao over the Trip table, written as the core TripDao_Impl was (no Room processor runs
 * in this build). Type and status are stored as text through TripConverters; each write runs in its own transaction;
 * getTripRx is a Single as Room's RxJava2 support gives it: no row is an error.
 */
public final class TripDao_Impl implements TripDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Trip> __insertionAdapterOfTrip;

  /**
   * A single converter instance is shared by every bind and read path. It maps TripType and
   * TripStatus to the text stored in the type and status columns, and back.
   */
  private final TripConverters __tripConverters = new TripConverters();

  private final EntityDeletionOrUpdateAdapter<Trip> __deletionAdapterOfTrip;

  private final EntityDeletionOrUpdateAdapter<Trip> __updateAdapterOfTrip;

  public TripDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: inserting a Trip whose id already exists replaces that row instead of
    // failing on the primary key.
    this.__insertionAdapterOfTrip = new EntityInsertionAdapter<Trip>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Trip` (`id`,`type`,`status`,`startDateTime`,`endDateTime`,`response`,`createdOn`,`updatedOn`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Trip entity) {
        bindTrip(statement, entity);
      }
    };
    this.__deletionAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Trip` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Trip entity) {
        // Only the key is bound, so deletion matches on id alone and the Trip's other fields are
        // ignored.
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint failure roll back the statement and throw. A Trip whose id
        // matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `Trip` SET `id` = ?,`type` = ?,`status` = ?,`startDateTime` = ?,`endDateTime` = ?,`response` = ?,`createdOn` = ?,`updatedOn` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Trip entity) {
        bindTrip(statement, entity);
        // Positions 1 to 8 carry the new values, id included. Position 9 is the WHERE id, bound
        // again so the row is found by the id it keeps.
        statement.bindString(9, entity.getId());
      }
    };
  }

  /**
   * The order here must match the column lists of both the INSERT and the UPDATE; changing one
   * without the other shifts every value. Text columns use bindString, and the table declares
   * every column NOT NULL.
   */
  private void bindTrip(final SupportSQLiteStatement statement, final Trip entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, __tripConverters.fromTripType(entity.getType()));
    statement.bindString(3, __tripConverters.fromTripStatus(entity.getStatus()));
    statement.bindLong(4, entity.getStartDateTime());
    statement.bindLong(5, entity.getEndDateTime());
    statement.bindString(6, entity.getResponse());
    statement.bindLong(7, entity.getCreatedOn());
    statement.bindLong(8, entity.getUpdatedOn());
  }

  @Override
  public void insertTrip(final Trip trip) {
    // Blocking writes are refused inside a suspending transaction. Each write then runs in its own
    // transaction, and endTransaction commits only if setTransactionSuccessful was reached, so an
    // exception in the adapter rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrip.insert(trip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrip(final Trip trip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here, so deleting an absent
      // id is not an error.
      __deletionAdapterOfTrip.handle(trip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrip(final Trip trip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrip.handle(trip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Trip[] getAllTrips() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM trip", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from the cursor count, so an empty table gives a zero-length array,
      // never null.
      final Trip[] _result = new Trip[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        _result[_index] = readTrip(_cursor);
        _index++;
      }
      return _result;
    } finally {
      // Releasing the cursor and the pooled statement in finally keeps them from leaking when
      // readTrip throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getTrip(final String id, final Continuation<? super Trip> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM trip WHERE id = ?", 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // CoroutinesRoom.execute runs the Callable on Room's query executor and resumes $completion
    // with the result, which is null when no row has this id.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Trip>() {
      @Override
      public Trip call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readTrip(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Single<Trip> getTripRx(final String id) {
    // defer makes each subscription acquire and bind a fresh statement, and doFinally releases
    // that statement when the subscription succeeds, fails or is disposed. Nothing runs until
    // subscribe.
    return Single.defer(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM trip WHERE id = ?", 1);
      _statement.bindString(1, id);
      return Single.fromCallable(new Callable<Trip>() {
        @Override
        public Trip call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            if (_cursor.moveToFirst()) {
              return readTrip(_cursor);
            }
            // A Single cannot carry null, so an absent id ends the stream with this exception.
            throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
          } finally {
            _cursor.close();
          }
        }
      }).doFinally(_statement::release);
    });
  }

  @Override
  public Trip getTripD(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM trip WHERE id = ?", 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // id is the primary key, so at most one row matches.
      return _cursor.moveToFirst() ? readTrip(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Each column is looked up by name on every call, so the SELECT * column order does not matter.
   * A missing column throws IllegalArgumentException.
   */
  private Trip readTrip(final Cursor _cursor) {
    return new Trip(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        __tripConverters.toTripType(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type"))),
        __tripConverters.toTripStatus(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "status"))),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startDateTime")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "endDateTime")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "response")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn")));
  }

  /**
   * This DAO builds its own TripConverters, so no converter instance has to be supplied;
   * TripDatabase_Impl reports this empty list.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
