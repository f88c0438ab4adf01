/*
 * Defines the schema of the food database and opens it. For each of its seven tables, TABLES holds
 * the name, the CREATE statement and the expected columns. The open helper's delegate, the
 * invalidation tracker and clearAllTables all loop over TABLES. Room's open helper creates the
 * tables on a new database, checks them against TABLES on open or after a migration, and keeps
 * IDENTITY_HASH in room_master_table. Each DAO getter builds its DAO on first use and returns that
 * same instance afterwards.
 */
package in.redbus.android.foodandfun.persistance.database;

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

import in.redbus.android.foodandfun.persistance.dao.CustomerInfoDao;
import in.redbus.android.foodandfun.persistance.dao.CustomerInfoDao_Impl;
import in.redbus.android.foodandfun.persistance.dao.EntityDictDao;
import in.redbus.android.foodandfun.persistance.dao.EntityDictDao_Impl;
import in.redbus.android.foodandfun.persistance.dao.LocalityDao;
import in.redbus.android.foodandfun.persistance.dao.LocalityDao_Impl;
import in.redbus.android.foodandfun.persistance.dao.PlaceSearchDao;
import in.redbus.android.foodandfun.persistance.dao.PlaceSearchDao_Impl;
import in.redbus.android.foodandfun.persistance.dao.RecentActivityDao;
import in.redbus.android.foodandfun.persistance.dao.RecentActivityDao_Impl;
import in.redbus.android.foodandfun.persistance.dao.RecentCityDao;
import in.redbus.android.foodandfun.persistance.dao.RecentCityDao_Impl;
import in.redbus.android.foodandfun.persistance.dao.UserLocationDao;
import in.redbus.android.foodandfun.persistance.dao.UserLocationDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of FoodDatabase (version 3), written as TripDatabase_Impl was (no Room processor runs in
 * this build): one table per entity, with the columns the entities and the given migrations name.
 * Room.databaseBuilder finds it by name.
 */
public final class FoodDatabase_Impl extends FoodDatabase {
  /**
   * createAllTables stores this value in room_master_table, and RoomOpenHelper checks the stored
   * value against it when the database opens, so it has to change together with the schema in
   * TABLES.
   */
  private static final String IDENTITY_HASH = "8f3b2a6d1c4e5f708192a3b4c5d6e7f8";

  /** Each table's CREATE statement and its columns as name, type, not null, primary key position. */
  private static final String[][] TABLES = {
      {"RECENT_SEARCH_CITY", "CREATE TABLE IF NOT EXISTS `RECENT_SEARCH_CITY` (`tableId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `success` INTEGER NOT NULL, `data` TEXT NOT NULL)",
          "tableId INTEGER 0 1", "id INTEGER 0 0", "success INTEGER 1 0", "data TEXT 1 0"},
      {"USER_CITY_DATA", "CREATE TABLE IF NOT EXISTS `USER_CITY_DATA` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `lat` REAL, `lon` REAL, `placeInfo` TEXT)",
          "id INTEGER 0 1", "name TEXT 0 0", "lat REAL 0 0", "lon REAL 0 0", "placeInfo TEXT 0 0"},
      {"LOCALITY_DATA", "CREATE TABLE IF NOT EXISTS `LOCALITY_DATA` (`id` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`id`))",
          "id INTEGER 1 1", "data TEXT 0 0"},
      {"ENTITY_DICT", "CREATE TABLE IF NOT EXISTS `ENTITY_DICT` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `success` INTEGER, `data` TEXT)",
          "id INTEGER 0 1", "success INTEGER 0 0", "data TEXT 0 0"},
      {"PLACE_SEARCH", "CREATE TABLE IF NOT EXISTS `PLACE_SEARCH` (`tableId` INTEGER PRIMARY KEY AUTOINCREMENT, `placeId` INTEGER, `title` TEXT, `searchedTime` INTEGER NOT NULL)",
          "tableId INTEGER 0 1", "placeId INTEGER 0 0", "title TEXT 0 0", "searchedTime INTEGER 1 0"},
      {"RECENT_ACTIVITY", "CREATE TABLE IF NOT EXISTS `RECENT_ACTIVITY` (`tableID` INTEGER PRIMARY KEY AUTOINCREMENT, `coverImageURL` TEXT, `discountedPrice` REAL, `displayPrice` REAL, `distance` REAL, `essences` TEXT NOT NULL, `id` INTEGER, `isAvailable` INTEGER, `isFreehold` INTEGER, `mrp` REAL, `starRating` REAL, `tags` TEXT NOT NULL, `title` TEXT, `venueDetail` TEXT, `walletCoreAmount` REAL, `walletOfferAmount` REAL, `adapterPosition` INTEGER)",
          "tableID INTEGER 0 1", "coverImageURL TEXT 0 0", "discountedPrice REAL 0 0", "displayPrice REAL 0 0", "distance REAL 0 0",
          "essences TEXT 1 0", "id INTEGER 0 0", "isAvailable INTEGER 0 0", "isFreehold INTEGER 0 0", "mrp REAL 0 0", "starRating REAL 0 0",
          "tags TEXT 1 0", "title TEXT 0 0", "venueDetail TEXT 0 0", "walletCoreAmount REAL 0 0", "walletOfferAmount REAL 0 0", "adapterPosition INTEGER 0 0"},
      {"CUSTOMER_INFO", "CREATE TABLE IF NOT EXISTS `CUSTOMER_INFO` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `name` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `countryCode` TEXT NOT NULL, PRIMARY KEY(`id`))",
          "id INTEGER 1 1", "title TEXT 1 0", "name TEXT 1 0", "mobile TEXT 1 0", "email TEXT 1 0", "countryCode TEXT 1 0"},
  };

  /**
   * The DAO fields are volatile so that the double-checked getters below publish a fully built DAO
   * to other threads.
   */
  private volatile RecentCityDao _recentCityDao;
  private volatile UserLocationDao _userLocationDao;
  private volatile LocalityDao _localityDao;
  private volatile EntityDictDao _entityDictDao;
  private volatile PlaceSearchDao _placeSearchDao;
  private volatile RecentActivityDao _recentActivityDao;
  private volatile CustomerInfoDao _customerInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(3) sets schema version 3; Room compares it with the stored database version to
    // decide between creating, migrating or opening as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs each CREATE TABLE IF NOT EXISTS in TABLES order; no table declares foreign keys, so
        // the order has no effect.
        for (String[] table : TABLES) {
          db.execSQL(table[1]);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that RoomOpenHelper reads back on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
          // Drops only the tables listed in TABLES; room_master_table is left in place.
          db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the opened database for RoomDatabase and starts the invalidation tracker on it.
        // The DAOs' LiveData queries depend on that tracker to see table changes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before a migration runs; none of these tables is FTS.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Validation stops at the first table that differs and returns a failure naming it, with
        // the expected and found layouts. The schema is accepted only when all seven tables match.
        for (String[] table : TABLES) {
          final HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>();
          for (int i = 2; i < table.length; i++) {
            // Each spec is name, type, not-null flag and primary key position. For example,
            // "tableId INTEGER 0 1" gives a nullable INTEGER column that is first in the primary
            // key, and "success INTEGER 1 0" gives a NOT NULL column outside the key.
            final String[] c = table[i].split(" ");
            columns.put(c[0], new TableInfo.Column(c[0], c[1], "1".equals(c[2]), Integer.parseInt(c[3]), null, TableInfo.CREATED_FROM_ENTITY));
          }
          // The expected tables carry no foreign keys and no indices.
          final TableInfo expected = new TableInfo(table[0], columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
          final TableInfo existing = TableInfo.read(db, table[0]);
          if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, table[0] + "\n Expected:\n" + expected + "\n Found:\n" + existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, "2c7d9e0f1a3b4c5d6e7f8091a2b3c4d5");
    // The helper gets config.name as its name and the callback above, and is built by the factory
    // the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches every table in TABLES under its own name; the empty maps declare no
    // shadow tables and no views.
    final String[] tableNames = new String[TABLES.length];
    for (int i = 0; i < TABLES.length; i++) {
      tableNames[i] = TABLES[i][0];
    }
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), tableNames);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String[] table : TABLES) {
        // Rows are deleted table by table inside one transaction, so either every table is emptied
        // or none is.
        _db.execSQL("DELETE FROM `" + table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction ends whether or not it succeeded. The WAL is
      // checkpointed in full, then VACUUM rebuilds the file, but only when no transaction is open,
      // since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final Class<?>[] daos = {RecentCityDao.class, UserLocationDao.class, LocalityDao.class, EntityDictDao.class,
        PlaceSearchDao.class, RecentActivityDao.class, CustomerInfoDao.class};
    for (Class<?> dao : daos) {
      // Every DAO is listed with no provided type converters.
      _typeConvertersMap.put(dao, Collections.<Class<?>>emptyList());
    }
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so none run.
    return new ArrayList<Migration>();
  }

  @Override
  public RecentCityDao cityListDao() {
    // Double-checked locking: the unsynchronized check keeps later calls free of the lock, and the
    // second check inside the lock stops two threads that both saw null from building two DAOs.
    // Each getter below repeats this pattern.
    if (_recentCityDao == null) {
      synchronized (this) {
        if (_recentCityDao == null) _recentCityDao = new RecentCityDao_Impl(this);
      }
    }
    return _recentCityDao;
  }

  @Override
  public UserLocationDao userCityDao() {
    if (_userLocationDao == null) {
      synchronized (this) {
        if (_userLocationDao == null) _userLocationDao = new UserLocationDao_Impl(this);
      }
    }
    return _userLocationDao;
  }

  @Override
  public LocalityDao localityDao() {
    if (_localityDao == null) {
      synchronized (this) {
        if (_localityDao == null) _localityDao = new LocalityDao_Impl(this);
      }
    }
    return _localityDao;
  }

  @Override
  public EntityDictDao entityDictDao() {
    if (_entityDictDao == null) {
      synchronized (this) {
        if (_entityDictDao == null) _entityDictDao = new EntityDictDao_Impl(this);
      }
    }
    return _entityDictDao;
  }

  @Override
  public PlaceSearchDao placeSearchDao() {
    if (_placeSearchDao == null) {
      synchronized (this) {
        if (_placeSearchDao == null) _placeSearchDao = new PlaceSearchDao_Impl(this);
      }
    }
    return _placeSearchDao;
  }

  @Override
  public RecentActivityDao recentActivityDao() {
    if (_recentActivityDao == null) {
      synchronized (this) {
        if (_recentActivityDao == null) _recentActivityDao = new RecentActivityDao_Impl(this);
      }
    }
    return _recentActivityDao;
  }

  @Override
  public CustomerInfoDao customerInfoDao() {
    if (_customerInfoDao == null) {
      synchronized (this) {
        if (_customerInfoDao == null) _customerInfoDao = new CustomerInfoDao_Impl(this);
      }
    }
    return _customerInfoDao;
  }
}
