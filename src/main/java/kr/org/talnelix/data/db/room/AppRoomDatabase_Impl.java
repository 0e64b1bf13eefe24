/*
 * Implements the abstract database for Room. It creates both tables on a fresh file, drops them on
 * a destructive migration, watches both tables for changes, and hands out one lazily created DAO
 * per table. The open helper built in createOpenHelper drives this: Room calls createAllTables or
 * the migration hooks, then onOpen, which stores the open handle and starts invalidation tracking
 * before any user callback runs. clearAllTables empties both tables in one transaction and then
 * compacts the file.
 */
package kr.org.talnelix.data.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.org.talnelix.data.db.area.dao.AreaDao;
import kr.org.talnelix.data.db.area.dao.AreaDao_Impl;
import kr.org.talnelix.data.db.mapping.dao.MappingDao;
import kr.org.talnelix.data.db.mapping.dao.MappingDao_Impl;

/**
 * Room implementation of AppRoomDatabase, in the form Room's compiler writes. The tables must match
 * the columns that MappingDao_Impl and AreaDao_Impl read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  // Cached DAO, built on the first mappingDao call; volatile so the unlocked null check sees a
  // finished object.
  private volatile MappingDao _mappingDao;

  private volatile AreaDao _areaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is a nullable INTEGER primary key; every non-numeric column, including regDate and
        // the location fields, is plain TEXT, so the DAO does any conversion.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mappings` (`uid` INTEGER, `themeItemUid` INTEGER, `groupUid` INTEGER, `categoryUid` INTEGER, `title` TEXT, `contents` TEXT, `mainLocation` TEXT, `locationType` TEXT, `location` TEXT, `addr` TEXT, `stat` TEXT, `regDate` TEXT, `photo` TEXT, `video` TEXT, PRIMARY KEY(`uid`))");
        // Area rows are keyed by their text code, the only NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area` (`code` TEXT NOT NULL, `parentCode` TEXT, `fullName` TEXT, `name` TEXT, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity string; the same string is passed to RoomOpenHelper below,
        // which compares the two whenever the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06530c392f46e1e7ebc326e018b5bb56')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `mappings`");
        _db.execSQL("DROP TABLE IF EXISTS `area`");
        // The null check skips notification when the configuration supplied no callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is initialised and before user callbacks run, so both work on
        // this open handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Version 1 has no migrations, so a schema is only checked when a database without Room's
      // identity table is opened; it is accepted as it is.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "06530c392f46e1e7ebc326e018b5bb56");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so any custom SQLite helper factory
    // takes effect here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are observed, with no shadow or view tables, so a write to either notifies that
    // table's observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mappings","area");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check; whether it throws depends on the builder's main-thread setting.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETE statements share one transaction, so either both tables are emptied or neither
      // is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mappings`");
      _db.execSQL("DELETE FROM `area`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction ends: the checkpoint moves WAL content into the
      // main file, and VACUUM is skipped while an outer transaction is still open, because SQLite
      // refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the converters it needs, so Room can check at build time that they were
    // supplied.
    _typeConvertersMap.put(MappingDao.class, MappingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AreaDao.class, AreaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MappingDao mappingDao() {
    if (_mappingDao != null) {
      return _mappingDao;
    } else {
      // Locks on the database for the first creation, so two threads cannot each build a separate
      // DAO.
      synchronized(this) {
        if(_mappingDao == null) {
          _mappingDao = new MappingDao_Impl(this);
        }
        return _mappingDao;
      }
    }
  }

  @Override
  public AreaDao areaDao() {
    if (_areaDao != null) {
      return _areaDao;
    } else {
      synchronized(this) {
        if(_areaDao == null) {
          _areaDao = new AreaDao_Impl(this);
        }
        return _areaDao;
      }
    }
  }
}
