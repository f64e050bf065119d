package com.example.download.plugin.down;

import androidx.room.RoomDatabase;
import androidx.room.d0_2;
import androidx.room.p_2;
import androidx.room.x_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import p1.g_2;
import p1.h_2;

/**
 * Room database for the single `task` table, which the validation message ties to DownloadTask.
 * TaskDao is its only DAO.
 */
public final class AppDb_Impl extends AppDb {

    private volatile TaskDao _taskDao;

    @Override
    public h_2 createOpenHelper(p_2 configuration) {
        // The identity hash passed with the delegate is the same literal written into
        // room_master_table below. Both must change together.
        final h_2 _helper = configuration.a.a(h_2.b_2
            .a(configuration.b)
            .c(configuration.c)
            .b(new d0_2(configuration, new d0_2.a_2(5) {
                @Override
                public void createAllTables(g_2 _db) {
                    // IF NOT EXISTS lets this run on a file that already has the table.
                    // forceNoLimit is the only column with a default, and the "0" in
                    // onValidateSchema must match it or validation fails.
                    _db.n("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `url` TEXT NOT NULL, `urlVip` TEXT NOT NULL, `urlNormal` TEXT NOT NULL, `localPath` TEXT NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `currentBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `speedBps` INTEGER NOT NULL, `logo` TEXT NOT NULL, `lastActiveTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `payDialogShown` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `serialNo` INTEGER NOT NULL, `forceNoLimit` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                    _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // INSERT OR REPLACE keeps a single row at id 42, so reruns overwrite it rather
                    // than add rows.
                    _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '144f346b79a4d303dc4241db6d3d37b5')");
                }

                @Override
                public void dropAllTables(g_2 _db) {
                    _db.n("DROP TABLE IF EXISTS `task`");
                    // Callbacks are told only after the table has been dropped.
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            ((RoomDatabase.b_2) mCallbacks.get(_i)).onDestructiveMigration(_db);
                        }
                    }
                }

                @Override
                public void onCreate(g_2 _db) {
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            ((RoomDatabase.b_2) mCallbacks.get(_i)).onCreate(_db);
                        }
                    }
                }

                @Override
                public void onOpen(g_2 _db) {
                    // mDatabase and the invalidation tracker are set before the callbacks run, so
                    // callbacks can already use the database.
                    mDatabase = _db;
                    internalInitInvalidationTracker(_db);
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            ((RoomDatabase.b_2) mCallbacks.get(_i)).onOpen(_db);
                        }
                    }
                }

                @Override
                public void onPreMigrate(g_2 _db) {
                    o1.c_2.a(_db);
                }

                @Override
                public void onPostMigrate(g_2 _db) {
                }

                @Override
                public d0_2.b_2 onValidateSchema(g_2 _db) {
                    // Expected shape of `task`: 19 columns, all NOT NULL, with only id at
                    // primary-key position 1. Any column, type, nullability or default that
                    // differs from the live table makes equals fail.
                    final HashMap<String, o1.g_2.a_2> _columnsTask = new HashMap<String, o1.g_2.a_2>(19);
                    _columnsTask.put("id", new o1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
                    _columnsTask.put("name", new o1.g_2.a_2("name", "TEXT", true, 0, null, 1));
                    _columnsTask.put("type", new o1.g_2.a_2("type", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("url", new o1.g_2.a_2("url", "TEXT", true, 0, null, 1));
                    _columnsTask.put("urlVip", new o1.g_2.a_2("urlVip", "TEXT", true, 0, null, 1));
                    _columnsTask.put("urlNormal", new o1.g_2.a_2("urlNormal", "TEXT", true, 0, null, 1));
                    _columnsTask.put("localPath", new o1.g_2.a_2("localPath", "TEXT", true, 0, null, 1));
                    _columnsTask.put("status", new o1.g_2.a_2("status", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("progress", new o1.g_2.a_2("progress", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("currentBytes", new o1.g_2.a_2("currentBytes", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("totalBytes", new o1.g_2.a_2("totalBytes", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("speedBps", new o1.g_2.a_2("speedBps", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("logo", new o1.g_2.a_2("logo", "TEXT", true, 0, null, 1));
                    _columnsTask.put("lastActiveTime", new o1.g_2.a_2("lastActiveTime", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("startTime", new o1.g_2.a_2("startTime", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("payDialogShown", new o1.g_2.a_2("payDialogShown", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("isVip", new o1.g_2.a_2("isVip", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("serialNo", new o1.g_2.a_2("serialNo", "INTEGER", true, 0, null, 1));
                    _columnsTask.put("forceNoLimit", new o1.g_2.a_2("forceNoLimit", "INTEGER", true, 0, "0", 1));
                    // No foreign keys or indices are expected, so adding an index to the table
                    // without listing it here fails validation.
                    final HashSet<o1.g_2.b_2> _foreignKeysTask = new HashSet<o1.g_2.b_2>(0);
                    final HashSet<o1.g_2.d_2> _indicesTask = new HashSet<o1.g_2.d_2>(0);
                    final o1.g_2 _infoTask = new o1.g_2("task", _columnsTask, _foreignKeysTask, _indicesTask);
                    final o1.g_2 _existingTask = o1.g_2.a(_db, "task");
                    if (!_infoTask.equals(_existingTask)) {
                        // The message shows the expected and found schemas side by side.
                        return new d0_2.b_2(false, "task(com.example.download.plugin.down.DownloadTask).\n"
                                + " Expected:\n" + _infoTask + "\n"
                                + " Found:\n" + _existingTask);
                    }
                    return new d0_2.b_2(true, null);
                }
            }, "144f346b79a4d303dc4241db6d3d37b5", "53042f2a0de4b78f868a32fe693df844"))
            .a());
        return _helper;
    }

    @Override
    public x_2 createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only `task` is tracked; there are no shadow tables or views.
        return new x_2(this, _shadowTablesMap, _viewTables, "task");
    }

    @Override
    public void clearAllTables() {
        // Must not be called on the main thread.
        super.assertNotMainThread();
        final g_2 _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.n("DELETE FROM `task`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint cursor is closed at once. The checkpoint and VACUUM run even after a
            // failed delete.
            _db.T("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.l0()) {
                _db.n("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // TaskDao is the only DAO, so it is the only entry.
        _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends n1.a_2>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends n1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends n1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<n1.b_2> getAutoMigrations(
            Map<Class<? extends n1.a_2>, n1.a_2> autoMigrationSpecs) {
        // There are no automatic migrations; the returned list is empty and fixed-size.
        final List<n1.b_2> _autoMigrations = Arrays.asList(new n1.b_2[0]);
        return _autoMigrations;
    }

    @Override
    public TaskDao taskDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock. The second
        // null check inside the lock ensures only one TaskDao_Impl is ever created.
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
