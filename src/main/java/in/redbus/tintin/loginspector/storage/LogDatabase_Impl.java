/*
 * Creates, checks and opens a SQLite database of two tables, Logs and UxEvents, and hands out
 * their DAOs. createOpenHelper wraps a RoomOpenHelper delegate at schema version 2. That delegate
 * creates both tables and the master row on a new file, drops them for a rebuild, and checks each
 * table's real shape against the entity before the database is used. onOpen then starts the
 * invalidation tracker on the same two tables. Each DAO getter builds its instance at most once
 * per database, and clearAllTables empties both tables together.
 */
package in.redbus.tintin.loginspector.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import in.redbus.networkmodule.mrilogging.database.dao.EventsLogDao;
import in.redbus.networkmodule.mrilogging.database.dao.EventsLogDao_Impl;
import in.redbus.networkmodule.mrilogging.database.dao.LogDao;
import in.redbus.networkmodule.mrilogging.database.dao.LogDao_Impl;

/**
 * Room's implementation of LogDatabase (version 2): the Logs and UxEvents tables, each a generated id and one JSON
 * text. Room.databaseBuilder finds it by name.
 */
public final class LogDatabase_Impl extends LogDatabase {
  /**
   * Volatile because the DAO getter reads this without the lock; a thread that sees it non-null
   * also sees the DAO fully built under the lock.
   */
  private volatile LogDao _logDao;

  /**
   * Same publication rule as the log DAO field, for EventsLogDao().
   */
  private volatile EventsLogDao _eventsLogDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The two trailing strings are the identity hash written into room_master_table and a second
    // hash Room also accepts. On open, a stored hash that matches neither makes opening fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so ids only grow even
        // after clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Logs` (`LogJson` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UxEvents` (`EventsJson` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row holding the identity hash that the next open
        // compares with the one passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a1f0c2e9b7d4e35a8c1f2d3e4b5a697')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the entity tables are dropped; the master row survives and is overwritten when
        // createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `Logs`");
        db.execSQL("DROP TABLE IF EXISTS `UxEvents`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The base class keeps this handle before the tracker sets up its bookkeeping on the same
        // connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        RoomOpenHelper.ValidationResult logs = validate(db, "Logs", "LogJson", "LogEntity");
        // Logs is checked first and a failure is returned at once, so a database wrong in both
        // tables reports only the Logs mismatch.
        return logs.isValid ? validate(db, "UxEvents", "EventsJson", "UxEventsEntity") : logs;
      }
    }, "6a1f0c2e9b7d4e35a8c1f2d3e4b5a697", "0e9d8c7b6a5f4e3d2c1b0a9f8e7d6c5b");
    // The name comes from the Room builder; a null name gives an in-memory database with the same
    // callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /** A table of one JSON text column and the generated id, as the entity declares it. */
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, String column, String entity) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(2);
    // The JSON column is TEXT and NOT NULL, and its primary-key position of 0 means it is not part
    // of the key.
    _columns.put(column, new TableInfo.Column(column, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Position 1 marks id as the sole primary key column, matching the CREATE statements.
    _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final TableInfo _info = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    // Reads the table as it exists on disk, so an old file with another column or type shows up
    // here.
    final TableInfo _existing = TableInfo.read(db, table);
    // TableInfo equality compares columns, foreign keys and indices; both sets are empty, so any
    // index added on disk also fails.
    if (!_info.equals(_existing)) {
      // The message names the table and entity class and prints both shapes for comparison.
      return new RoomOpenHelper.ValidationResult(false, table + "(in.redbus.networkmodule.mrilogging.database.entity." + entity + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are watched; there are no shadow (FTS) tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Logs", "UxEvents");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Logs`");
      _db.execSQL("DELETE FROM `UxEvents`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends, folding the write-ahead log into the main file
      // before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs a type converter: both columns are plain TEXT and INTEGER.
    _typeConvertersMap.put(LogDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(EventsLogDao.class, new ArrayList<Class<?>>());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs, so getAutoMigrations has nothing to build.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public LogDao LogDao() {
    // Fast path without the lock once the DAO exists.
    if (_logDao != null) {
      return _logDao;
    }
    synchronized (this) {
      // Checked again under the lock because another thread may have built the DAO between the
      // first check and acquiring the lock.
      if (_logDao == null) {
        _logDao = new LogDao_Impl(this);
      }
      return _logDao;
    }
  }

  @Override
  public EventsLogDao EventsLogDao() {
    if (_eventsLogDao != null) {
      return _eventsLogDao;
    }
    synchronized (this) {
      // Second check under the lock, as in LogDao(), so only one EventsLogDao_Impl is ever stored.
      if (_eventsLogDao == null) {
        _eventsLogDao = new EventsLogDao_Impl(this);
      }
      return _eventsLogDao;
    }
  }
}
