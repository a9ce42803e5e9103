/*
 * Implements AppDatabase on Room at schema version 5 with two tables, RecentlyAccessedCustomer and
 * cache. createOpenHelper wraps a RoomOpenHelper.Delegate that creates, drops, opens and validates
 * the schema, and forwards each event to the registered callbacks. On open, Room compares the
 * stored version and identity hash with the ones passed here, then creates the tables or runs
 * migrations such as the 4 to 5 auto migration. The two DAOs are built lazily from this instance
 * and reused, and the invalidation tracker watches the same two tables that clearAllTables
 * empties.
 */
package com.quarebex.elbevex.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.quarebex.elbevex.db.cache.CacheDao
import com.quarebex.elbevex.db.cache.CacheDao_Impl
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomerDao
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomerDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so each DAO is created once on first use and shared
   * across threads.
   */
  private val _cacheDao: Lazy<CacheDao> = lazy {
      CacheDao_Impl(this)
  }

  private val _recentlyAccessedCustomerDao:
      Lazy<RecentlyAccessedCustomerDao> = lazy {
      RecentlyAccessedCustomerDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration):
      SupportSQLiteOpenHelper {
    // The first hash string must equal the one written to room_master_table in createAllTables; a
    // mismatch at the same version makes Room reject the database.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(5) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // clientId is the only NOT NULL column and the primary key, so inserting an existing
        // clientId conflicts with its row; the other four columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecentlyAccessedCustomer` (`clientId` TEXT NOT NULL, `client_display_name` TEXT, `client_address` TEXT, `agent_associate_id` TEXT, `insert_timestamp` INTEGER, PRIMARY KEY(`clientId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`agent_code` TEXT NOT NULL, `template_list` TEXT, `team_members` TEXT, `opp_picklist` TEXT, `task_picklist` TEXT, `index_payload` TEXT, PRIMARY KEY(`agent_code`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps one row with a fixed id, so a repeated create leaves a single
        // identity hash rather than a duplicate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e061a283e1878870a00c7c53d501d830')")
      }

      // Runs on the destructive path; callbacks are told only after both tables are gone, so they
      // see the emptied schema.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `RecentlyAccessedCustomer`")
        db.execSQL("DROP TABLE IF EXISTS `cache`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase is set before the tracker and callbacks run, so they can already use this
      // connection.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // The names are collected and the cursor closed by use before any DROP runs, so
      // sqlite_master is not changed while it is being read.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drop leftover FTS content sync triggers before migrating.
        val _triggerNames: List<String> = buildList<String> {
          db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
              add(cursor.getString(0))
            }
          }
        }
        for (triggerName: String in _triggerNames) {
          // Only triggers with this prefix are dropped; any other trigger stays.
          if (triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
          }
        }
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected shape of each table, reads the real one with TableInfo.read and
      // returns a failure on the first mismatch, with both shapes in the message;
      // RecentlyAccessedCustomer is checked before cache.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsRecentlyAccessedCustomer: HashMap<String, TableInfo.Column> = HashMap(5)
        // The arguments are name, type, not-null, primary key position, default value and where
        // the column definition came from; position 1 makes clientId the only key column, and 0
        // marks the others as non-key.
        _columnsRecentlyAccessedCustomer.put("clientId", TableInfo.Column("clientId", "TEXT", true,
            1, null, 1))
        _columnsRecentlyAccessedCustomer.put("client_display_name", TableInfo.Column("client_display_name", "TEXT", false, 0, null, 1))
        _columnsRecentlyAccessedCustomer.put("client_address", TableInfo.Column("client_address", "TEXT", false, 0, null, 1))
        _columnsRecentlyAccessedCustomer.put("agent_associate_id", TableInfo.Column("agent_associate_id", "TEXT", false, 0, null, 1))
        _columnsRecentlyAccessedCustomer.put("insert_timestamp", TableInfo.Column("insert_timestamp", "INTEGER", false, 0, null, 1))
        val _foreignKeysRecentlyAccessedCustomer: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRecentlyAccessedCustomer: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRecentlyAccessedCustomer: TableInfo = TableInfo("RecentlyAccessedCustomer",
            _columnsRecentlyAccessedCustomer, _foreignKeysRecentlyAccessedCustomer,
            _indicesRecentlyAccessedCustomer)
        val _existingRecentlyAccessedCustomer: TableInfo = TableInfo.read(db,
            "RecentlyAccessedCustomer")
        if (!_infoRecentlyAccessedCustomer.equals(_existingRecentlyAccessedCustomer)) {
          return RoomOpenHelper.ValidationResult(false,
              "RecentlyAccessedCustomer(com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomer).\n"
                  + " Expected:\n" + _infoRecentlyAccessedCustomer + "\n" + " Found:\n" +
                  _existingRecentlyAccessedCustomer)
        }
        val _columnsCache: HashMap<String, TableInfo.Column> = HashMap(6)
        _columnsCache.put("agent_code", TableInfo.Column("agent_code", "TEXT", true, 1, null, 1))
        _columnsCache.put("template_list", TableInfo.Column("template_list", "TEXT", false, 0,
            null, 1))
        _columnsCache.put("team_members", TableInfo.Column("team_members", "TEXT", false, 0, null,
            1))
        _columnsCache.put("opp_picklist", TableInfo.Column("opp_picklist", "TEXT", false, 0, null,
            1))
        _columnsCache.put("task_picklist", TableInfo.Column("task_picklist", "TEXT", false, 0, null,
            1))
        _columnsCache.put("index_payload", TableInfo.Column("index_payload", "TEXT", false, 0, null,
            1))
        val _foreignKeysCache: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesCache: HashSet<TableInfo.Index> = HashSet(0)
        val _infoCache: TableInfo = TableInfo("cache", _columnsCache, _foreignKeysCache,
            _indicesCache)
        val _existingCache: TableInfo = TableInfo.read(db, "cache")
        if (!_infoCache.equals(_existingCache)) {
          return RoomOpenHelper.ValidationResult(false,
              "cache(com.quarebex.elbevex.db.cache.Cache).\n"
                  + " Expected:\n" + _infoCache + "\n" + " Found:\n" + _existingCache)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e061a283e1878870a00c7c53d501d830", "998bb52b608a52e174f9ab5b65b57635")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(context = config.context, name = config.name, callback =
        _openCallback)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * No shadow tables or views exist, so change notices come only from writes to these two tables.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentlyAccessedCustomer",
        "cache")
  }

  /**
   * assertNotMainThread throws on the main thread, since the deletes and VACUUM block. Both
   * deletes share one transaction, so either both tables are emptied or, when an exception skips
   * setTransactionSuccessful, endTransaction rolls both back.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `RecentlyAccessedCustomer`")
      _db.execSQL("DELETE FROM `cache`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The full checkpoint moves logged pages into the main file first; VACUUM is skipped if a
      // caller's transaction is still open, because SQLite does not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing.
   */
  public override
      fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
        HashMap()
    _typeConvertersMap.put(RecentlyAccessedCustomerDao::class.java,
        RecentlyAccessedCustomerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheDao::class.java, CacheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override
      /**
       * The empty set means no AutoMigrationSpec class has to be supplied.
       */
      fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun
      /**
       * A version 4 database is upgraded to 5 through this migration; no other auto migration is
       * listed.
       */
      getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList()
    _autoMigrations.add(AppDatabase_AutoMigration_4_5_Impl())
    return _autoMigrations
  }

  public override fun recentlyAccessedCustomerDao(): RecentlyAccessedCustomerDao =
      _recentlyAccessedCustomerDao.value

  public override fun cacheDao(): CacheDao = _cacheDao.value
}
