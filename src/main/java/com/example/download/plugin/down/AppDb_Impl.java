/*
 * Implements the Room database that stores download tasks in its single `task` table.
 * createOpenHelper supplies a schema delegate at version 5 that creates, drops, validates and
 * opens the table. onOpen saves the open database and starts the invalidation tracker, which
 * watches only `task`. Callbacks registered on the database are told of create, open and
 * destructive-migration events in list order. taskDao lazily builds one TaskDao_Impl that all
 * callers share, and clearAllTables empties the table away from the main thread.
 */
package com.example.download.plugin.down;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class AppDb_Impl extends AppDb {

    /**
     * Volatile so that the unlocked read in taskDao sees a fully built DAO once another thread has
     * published it.
     */
    private volatile TaskDao _taskDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The helper comes from the configured factory. RoomOpenHelper receives the schema
        // delegate together with an identity hash and a legacy hash, and it compares these with
        // the hash stored in room_master_table to decide whether the schema only needs validating
        // or must be migrated.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
            .builder(configuration.context)
            .name(configuration.name)
            .callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
                @Override
                public void createAllTables(SupportSQLiteDatabase _db) {
                    // Columns here must match onValidateSchema exactly. forceNoLimit is the only
                    // column with a DEFAULT, 0, which matches the "0" in its TableInfo.Column
                    // below.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `url` TEXT NOT NULL, `urlVip` TEXT NOT NULL, `urlNormal` TEXT NOT NULL, `localPath` TEXT NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `currentBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `speedBps` INTEGER NOT NULL, `logo` TEXT NOT NULL, `lastActiveTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `payDialogShown` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `serialNo` INTEGER NOT NULL, `forceNoLimit` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // Row id 42 holds the identity hash that later opens compare against, and
                    // INSERT OR REPLACE keeps only one such row.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '144f346b79a4d303dc4241db6d3d37b5')");
                }

                @Override
                public void dropAllTables(SupportSQLiteDatabase _db) {
                    // Once the table is gone, each callback gets onDestructiveMigration with the
                    // same database.
                    _db.execSQL("DROP TABLE IF EXISTS `task`");
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
                        }
                    }
                }

                @Override
                public void onCreate(SupportSQLiteDatabase _db) {
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
                        }
                    }
                }

                @Override
                public void onOpen(SupportSQLiteDatabase _db) {
                    // Keeps the open connection on the database object before the invalidation
                    // tracker is set up on it and before the callbacks run.
                    mDatabase = _db;
                    internalInitInvalidationTracker(_db);
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
                        }
                    }
                }

                @Override
                public void onPreMigrate(SupportSQLiteDatabase _db) {
                    // Removes Room's full-text-search sync triggers before migrating. This schema
                    // declares no FTS tables, so there may be none to drop.
                    DBUtil.dropFtsSyncTriggers(_db);
                }

                @Override
                public void onPostMigrate(SupportSQLiteDatabase _db) {
                }

                @Override
                public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                    // Expected schema: 19 columns, all NOT NULL. id is the only primary-key column
                    // (position 1, every other column 0), only forceNoLimit has a default ("0"),
                    // and there are no foreign keys or indices.
                    final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(19);
                    _columnsTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    _columnsTask.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                    _columnsTask.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                    _columnsTask.put("urlVip", new TableInfo.Column("urlVip", "TEXT", true, 0, null, 1));
                    _columnsTask.put("urlNormal", new TableInfo.Column("urlNormal", "TEXT", true, 0, null, 1));
                    _columnsTask.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, 1));
                    _columnsTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("currentBytes", new TableInfo.Column("currentBytes", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("speedBps", new TableInfo.Column("speedBps", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
                    _columnsTask.put("lastActiveTime", new TableInfo.Column("lastActiveTime", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("payDialogShown", new TableInfo.Column("payDialogShown", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("serialNo", new TableInfo.Column("serialNo", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("forceNoLimit", new TableInfo.Column("forceNoLimit", "INTEGER", true, 0, "0", 1));
                    final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoTask = new TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask);
                    // Reads the table as it exists on disk, so any difference in columns, types,
                    // nullability, key position or default fails the check.
                    final TableInfo _existingTask = TableInfo.read(_db, "task");
                    if (!_infoTask.equals(_existingTask)) {
                        // A false result carries both table descriptions, so the mismatch can be
                        // read from the error Room raises.
                        return new RoomOpenHelper.ValidationResult(false, "task(com.example.download.plugin.down.DownloadTask).\n"
                                + " Expected:\n" + _infoTask + "\n"
                                + " Found:\n" + _existingTask);
                    }
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }, "144f346b79a4d303dc4241db6d3d37b5", "53042f2a0de4b78f868a32fe693df844"))
            .build());
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views exist, so only `task` is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread because the delete, the checkpoint and VACUUM all do
        // disk work synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `task`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it happens even when the delete throws. The WAL checkpoint
            // writes pending pages into the main file. VACUUM runs only if no transaction is still
            // open, because SQLite does not allow it inside one; when a caller's outer transaction
            // is active, endTransaction leaves it open and VACUUM is skipped.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Room uses this map to check that the converter classes TaskDao_Impl needs are supplied
        // to the builder.
        _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty: no auto-migration specs or auto-migrations are declared, so getAutoMigrations
        // ignores its argument.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public TaskDao taskDao() {
        // The fast path reads without locking once the DAO exists. The second null check inside
        // the lock stops two racing threads from each building their own TaskDao_Impl.
        if (_taskDao != null) {
            return _taskDao;
        } else {
            synchronized(this) {
                if(_taskDao == null) {
                    _taskDao = new TaskDao_Impl(this);
                }
                return _taskDao;
            }
        }
    }
}
