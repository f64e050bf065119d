/*
 * Reads and writes rows of the task table as DownloadTask objects through Room, mapping its
 * nineteen columns to and from the DownloadTask constructor. The constructor builds one insertion
 * adapter and a set of shared update statements over the given RoomDatabase. Write methods bind
 * arguments to one of these statements, run it inside a short transaction and hand it back. Read
 * methods compile a one-off RoomSQLiteQuery, walk its cursor into objects and release the query.
 * flowAll and flowUploads instead return Flows that Room re-queries whenever the task table
 * changes, so writes committed through this class reach those streams.
 */
package com.example.download.plugin.down;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function1;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements TaskDao over a single RoomDatabase. Every field is final and set in the constructor.
 * The shared statements hand their compiled form to one caller at a time and compile a spare copy
 * when it is busy.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class TaskDao_Impl implements TaskDao {
  // Database behind every query, transaction and flow in this class. The flows register their
  // task-table observers on it, so writes made through other DAOs on the same database also
  // re-trigger them.
  private final RoomDatabase __db;

  // Inserts whole DownloadTask rows with conflict replacement; insert is the only method that uses
  // it.
  private final EntityInsertionAdapter<DownloadTask> __insertionAdapterOfDownloadTask;

  // Sets lastActiveTime for a single id. The _1 field below holds the variant without a WHERE
  // clause, which Java overloading picks from the argument count.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastActiveTime;

  // Sets lastActiveTime on every row of task in one statement; used by the single-argument
  // updateLastActiveTime.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastActiveTime_1;

  // Writes status, byte counters, speed and progress for one id in one statement;
  // updateProgressFull is its only user.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgressFull;

  // Writes the literal status 4 with no condition on the row's current status.
  private final SharedSQLiteStatement __preparedStmtOfPause;

  // Writes the literal status 0 and leaves counters, progress and url as stored.
  private final SharedSQLiteStatement __preparedStmtOfResume;

  // Sets payDialogShown to 1. No statement in this class sets it back to 0 except insert, which
  // overwrites the whole row.
  private final SharedSQLiteStatement __preparedStmtOfMarkPayDialogShown;

  // Removes one row by id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Same SQL text as the markWaiting and markWaitingById statements. They are kept as separate
  // objects, so each method reuses its own compiled copy.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Copies urlVip into url inside SQLite and raises isVip, so no URL argument is needed.
  private final SharedSQLiteStatement __preparedStmtOfSetVip;

  // Mirror of the setVip statement: copies urlNormal into url and clears isVip.
  private final SharedSQLiteStatement __preparedStmtOfUnmarkVip;

  // Takes the new url from the caller and zeroes the download counters in the same statement as
  // raising isVip.
  private final SharedSQLiteStatement __preparedStmtOfUpgradeToVipFullReset;

  // Bulk status change that matches on status, not on id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByCode;

  // Updates the progress column alone; the byte counters are left untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // Shared by updateUploadProgress and the three-argument updateProgress. Both bind the same three
  // placeholders in the same order.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress_1;

  // Resets a task to status 0 with caller-chosen url, isVip and progress.
  private final SharedSQLiteStatement __preparedStmtOfResetFailedTask;

  // Replaces url alone for one id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUrl;

  // Used by markWaiting; the status value is a placeholder, not a literal.
  private final SharedSQLiteStatement __preparedStmtOfMarkWaiting;

  // Bulk status change that skips rows with forceNoLimit set.
  private final SharedSQLiteStatement __preparedStmtOfPauseAllRunning;

  // Used by markWaitingById; identical SQL to markWaiting's statement.
  private final SharedSQLiteStatement __preparedStmtOfMarkWaitingById;

  // Takes no placeholders; the statuses it touches are written into the SQL.
  private final SharedSQLiteStatement __preparedStmtOfMarkAllUnfinishedAsVip;

  // Overwrites startTime for one id.
  private final SharedSQLiteStatement __preparedStmtOfResetStartTime;

  // Only creates the adapter and statement objects. Room compiles each SQL string the first time
  // its statement is acquired, so building the DAO runs no SQL and needs no open connection yet.
  public TaskDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadTask = new EntityInsertionAdapter<DownloadTask>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final DownloadTask entity) {
        // Placeholder indexes 1 to 19 follow the column list in createQuery exactly. Adding,
        // removing or reordering a column means changing both the list and these binds together,
        // or values land in the wrong columns.
        statement.bindLong(1, entity.getId());
        // Nullable text columns (name, url, urlVip, urlNormal, localPath, logo) bind SQL NULL
        // explicitly when the getter returns null, instead of passing null to bindString.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getType());
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
        if (entity.getUrlVip() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrlVip());
        }
        if (entity.getUrlNormal() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUrlNormal());
        }
        if (entity.getLocalPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLocalPath());
        }
        // Numeric fields are bound with bindLong whether they are int or long on the entity. For
        // example, a progress of 40 and a totalBytes of 1048576 both go in as 64-bit integers.
        statement.bindLong(8, entity.getStatus());
        statement.bindLong(9, entity.getProgress());
        statement.bindLong(10, entity.getCurrentBytes());
        statement.bindLong(11, entity.getTotalBytes());
        statement.bindLong(12, entity.getSpeedBps());
        if (entity.getLogo() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLogo());
        }
        statement.bindLong(14, entity.getLastActiveTime());
        statement.bindLong(15, entity.getStartTime());
        // Booleans are stored as 1 or 0. The readers below turn any nonzero stored value back into
        // true.
        final int _tmp = entity.getPayDialogShown() ? 1 : 0;
        statement.bindLong(16, _tmp);
        final int _tmp_1 = entity.isVip() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        // serialNo is stored as given. maxSerial and nextWaiting later read and order by this
        // column.
        statement.bindLong(18, entity.getSerialNo());
        final int _tmp_2 = entity.getForceNoLimit() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any row that would break a uniqueness constraint
        // and write this one instead, so the call does not fail. If id is such a key, re-inserting
        // an existing id overwrites all nineteen columns of the old row, including progress and
        // flags.
        return "INSERT OR REPLACE INTO `task` (`id`,`name`,`type`,`url`,`urlVip`,`urlNormal`,`localPath`,`status`,`progress`,`currentBytes`,`totalBytes`,`speedBps`,`logo`,`lastActiveTime`,`startTime`,`payDialogShown`,`isVip`,`serialNo`,`forceNoLimit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfUpdateLastActiveTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The time fills the first placeholder and the id the second, matching the bind order in
        // updateLastActiveTime(int, long).
        final String _query = "UPDATE task SET lastActiveTime = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastActiveTime_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause this touches every row, finished or not.
        final String _query = "UPDATE task SET lastActiveTime = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgressFull = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is status, currentBytes, totalBytes, speedBps, progress, id.
        // updateProgressFull binds in this order, which differs from its own parameter order,
        // where id comes first.
        final String _query = "UPDATE task SET status=?, currentBytes=?, totalBytes=?, speedBps=?,progress=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfPause = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status value 4 is fixed here. If the id is absent the update matches nothing and
        // reports no error.
        final String _query = "UPDATE task SET status=4 WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfResume = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status value 0 is fixed here. Counters and progress keep their stored values, so a
        // row read afterwards still shows its earlier byte counts.
        final String _query = "UPDATE task SET status=0 WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPayDialogShown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task SET payDialogShown=1 WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates one row's status to the bound value; the row count is not surfaced by
        // updateStatus.
        final String _query = "UPDATE task SET status=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetVip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // url is rewritten from the row's own urlVip column. If urlVip is NULL, url becomes NULL
        // as well.
        final String _query = "UPDATE task SET isVip = 1, url = urlVip WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnmarkVip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // url is rewritten from urlNormal. A row that never had isVip set still gets its url
        // replaced.
        final String _query = "UPDATE task SET isVip = 0, url = urlNormal WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpgradeToVipFullReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike setVip, the url comes from the first placeholder, and currentBytes, progress,
        // totalBytes and speedBps are zeroed. Status and the stored urlVip column are not changed.
        final String _query = "UPDATE task SET url = ?, isVip = 1, currentBytes = 0, progress = 0, totalBytes = 0, speedBps = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new status and the second the status to match. Every row in
        // the old status moves in one statement.
        final String _query = "UPDATE task SET status = ? WHERE status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only progress changes. Nothing keeps it consistent with currentBytes or totalBytes.
        final String _query = "UPDATE task SET progress = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the byte counters change. Progress is not recomputed from them, so a caller wanting
        // both in step uses updateProgressFull.
        final String _query = "UPDATE task SET currentBytes=?, totalBytes=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetFailedTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Status is fixed to 0 and currentBytes, totalBytes and speedBps to zero. url, isVip and
        // progress come from placeholders 1, 2 and 3, and the id from placeholder 4.
        final String _query = "UPDATE task SET url = ?, isVip = ?, status = 0, currentBytes = 0, progress = ?, totalBytes = 0, speedBps = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task SET url = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkWaiting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Identical text to the updateStatus and markWaitingById statements.
        final String _query = "UPDATE task SET status=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfPauseAllRunning = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The forceNoLimit = 0 condition leaves rows with that flag set in whatever status they
        // had.
        final String _query = "UPDATE task SET status=? WHERE status=? AND forceNoLimit = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkWaitingById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same text as markWaiting's statement, with spaces around the equals signs.
        final String _query = "UPDATE task SET status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllUnfinishedAsVip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows with isVip 0 whose status is one of 0 to 4, and only raises the flag.
        // Unlike setVip, url is not swapped to urlVip.
        final String _query = "UPDATE task SET isVip = 1 WHERE isVip = 0 AND status IN (0,1,2,3,4)";
        return _query;
      }
    };
    this.__preparedStmtOfResetStartTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes startTime alone; lastActiveTime is a separate column with its own statements.
        final String _query = "UPDATE task SET startTime = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Writes one full row inside its own transaction. If the insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls the row back.
  @Override
  public void insert(final DownloadTask task) {
    // Guards this blocking method against being called from inside a suspending Room transaction,
    // where it could not join the transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the entity, executes the insert and releases the
      // statement itself.
      __insertionAdapterOfDownloadTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction also lets Room's invalidation tracking see that task changed, which
      // re-runs the queries behind flowAll and flowUploads.
      __db.endTransaction();
    }
  }

  // Stores only the progress column. p fills the SET placeholder and id the WHERE placeholder, and
  // p is stored without any range check.
  @Override
  public void updateProgress(final int id, final int p) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. If it were never released, later acquires
    // would compile a fresh statement each time instead of reusing this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, p);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // Arguments are bound before the transaction opens; only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release runs after endTransaction in the same finally block, so the statement is freed
      // even when the update threw.
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  // Writes statusParam to the row with this id. A missing id changes nothing and raises no error,
  // because the row count from executeUpdateDelete is discarded.
  @Override
  public void updateStatus(final int id, final int statusParam) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, statusParam);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Stamps one task with t as given, with no unit conversion; the time is bound first and the id
  // second.
  @Override
  public void updateLastActiveTime(final int id, final long t) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastActiveTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, t);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastActiveTime.release(_stmt);
    }
  }

  // Stamps every row with the same value. For example, t = 5000 leaves lastActiveTime 5000 on all
  // rows, whatever their status.
  @Override
  public void updateLastActiveTime(final long t) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastActiveTime_1.acquire();
    int _argIndex = 1;
    // This statement has a single placeholder, so only the time is bound.
    _stmt.bindLong(_argIndex, t);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastActiveTime_1.release(_stmt);
    }
  }

  // Sets status 4 for the id without looking at the current status, so a row in any state,
  // including status 2, moves to 4.
  @Override
  public void pause(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPause.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPause.release(_stmt);
    }
  }

  // Sets status 0 for the id and leaves url, counters and progress untouched.
  @Override
  public void resume(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResume.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResume.release(_stmt);
    }
  }

  // Sets payDialogShown to 1 for the id. Calling it again leaves the value at 1, so repeated calls
  // are harmless.
  @Override
  public void markPayDialogShown(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPayDialogShown.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkPayDialogShown.release(_stmt);
    }
  }

  // Removes the row for the id; deleting an absent id is a no-op. Flows over task re-run their
  // query after the commit.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Returns the stored status, or 0 when no row has this id. A result of 0 therefore cannot tell a
  // missing task from one whose status is 0; getStatusById keeps the two apart by returning null.
  @Override
  public int getStatus(final int id) {
    final String _sql = "SELECT status FROM task WHERE id = ?";
    // RoomSQLiteQuery.acquire takes a query object from Room's pool sized for one argument. The
    // finally block returns it with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    // Reads open no transaction here and see whatever has been committed when the query runs.
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the single selected status column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so a failure while reading
      // does not leak either.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row with no ORDER BY, so callers must not rely on the list's order. getAllSync
  // returns the same rows ordered newest id first.
  @Override
  public List<DownloadTask> getAll() {
    final String _sql = "SELECT * FROM task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, not once per row.
      // getColumnIndexOrThrow throws if the table lacks any of the nineteen columns, so the schema
      // and this mapping must change together.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUrlVip = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVip");
      final int _cursorIndexOfUrlNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlNormal");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfSpeedBps = CursorUtil.getColumnIndexOrThrow(_cursor, "speedBps");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfPayDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "payDialogShown");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfForceNoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "forceNoLimit");
      // Capacity comes from the row count up front. An empty table yields an empty list, not null.
      final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadTask _item;
        final int _tmpId;
        // id, type, status and progress are read as int. The byte counters, speed, both times and
        // serialNo are read as long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // Each nullable text column is tested with isNull first, so a stored NULL becomes a Java
        // null explicitly.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUrlVip;
        if (_cursor.isNull(_cursorIndexOfUrlVip)) {
          _tmpUrlVip = null;
        } else {
          _tmpUrlVip = _cursor.getString(_cursorIndexOfUrlVip);
        }
        final String _tmpUrlNormal;
        if (_cursor.isNull(_cursorIndexOfUrlNormal)) {
          _tmpUrlNormal = null;
        } else {
          _tmpUrlNormal = _cursor.getString(_cursorIndexOfUrlNormal);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpCurrentBytes;
        _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpSpeedBps;
        _tmpSpeedBps = _cursor.getLong(_cursorIndexOfSpeedBps);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final boolean _tmpPayDialogShown;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPayDialogShown);
        // Any nonzero stored value counts as true; for example, a stored 2 reads as true.
        _tmpPayDialogShown = _tmp != 0;
        final boolean _tmpIsVip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp_1 != 0;
        final long _tmpSerialNo;
        _tmpSerialNo = _cursor.getLong(_cursorIndexOfSerialNo);
        final boolean _tmpForceNoLimit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForceNoLimit);
        _tmpForceNoLimit = _tmp_2 != 0;
        // The nineteen values are passed positionally. Their order must match the DownloadTask
        // constructor's parameter order, or values silently land in the wrong fields where the
        // types agree.
        _item = new DownloadTask(_tmpId,_tmpName,_tmpType,_tmpUrl,_tmpUrlVip,_tmpUrlNormal,_tmpLocalPath,_tmpStatus,_tmpProgress,_tmpCurrentBytes,_tmpTotalBytes,_tmpSpeedBps,_tmpLogo,_tmpLastActiveTime,_tmpStartTime,_tmpPayDialogShown,_tmpIsVip,_tmpSerialNo,_tmpForceNoLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as getAll, ordered by id descending; for example, ids 3, 7 and 5 come back as
  // 7, 5, 3. It blocks the calling thread like the other non-flow reads.
  @Override
  public List<DownloadTask> getAllSync() {
    final String _sql = "SELECT * FROM task ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUrlVip = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVip");
      final int _cursorIndexOfUrlNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlNormal");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfSpeedBps = CursorUtil.getColumnIndexOrThrow(_cursor, "speedBps");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfPayDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "payDialogShown");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfForceNoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "forceNoLimit");
      // An empty table gives an empty list rather than null.
      final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadTask _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUrlVip;
        if (_cursor.isNull(_cursorIndexOfUrlVip)) {
          _tmpUrlVip = null;
        } else {
          _tmpUrlVip = _cursor.getString(_cursorIndexOfUrlVip);
        }
        final String _tmpUrlNormal;
        if (_cursor.isNull(_cursorIndexOfUrlNormal)) {
          _tmpUrlNormal = null;
        } else {
          _tmpUrlNormal = _cursor.getString(_cursorIndexOfUrlNormal);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpCurrentBytes;
        _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpSpeedBps;
        _tmpSpeedBps = _cursor.getLong(_cursorIndexOfSpeedBps);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final boolean _tmpPayDialogShown;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPayDialogShown);
        _tmpPayDialogShown = _tmp != 0;
        final boolean _tmpIsVip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp_1 != 0;
        final long _tmpSerialNo;
        _tmpSerialNo = _cursor.getLong(_cursorIndexOfSerialNo);
        final boolean _tmpForceNoLimit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForceNoLimit);
        _tmpForceNoLimit = _tmp_2 != 0;
        // Each row becomes a new DownloadTask that holds no reference to the cursor, so the list
        // stays usable after the cursor is closed below.
        _item = new DownloadTask(_tmpId,_tmpName,_tmpType,_tmpUrl,_tmpUrlVip,_tmpUrlNormal,_tmpLocalPath,_tmpStatus,_tmpProgress,_tmpCurrentBytes,_tmpTotalBytes,_tmpSpeedBps,_tmpLogo,_tmpLastActiveTime,_tmpStartTime,_tmpPayDialogShown,_tmpIsVip,_tmpSerialNo,_tmpForceNoLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow that runs the query when collected and again each time Room reports a change to
  // task. Rows come back by serialNo ascending, so serials 4, 1 and 9 are emitted as 1, 4, 9; rows
  // sharing a serialNo have no defined order.
  @Override
  public Flow<List<DownloadTask>> flowAll() {
    final String _sql = "SELECT * FROM task ORDER BY serialNo ASC";
    // The query is acquired once here and reused on every re-run of call below. This works because
    // it has no bound arguments that could go stale.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run is not wrapped in a transaction. The table array names task as the only
    // table whose changes trigger a new query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"task"}, new Callable<List<DownloadTask>>() {
      @Override
      public List<DownloadTask> call() throws Exception {
        // Runs on Room's query dispatcher each time the flow re-queries, not on the collecting
        // coroutine's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUrlVip = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVip");
          final int _cursorIndexOfUrlNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlNormal");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfSpeedBps = CursorUtil.getColumnIndexOrThrow(_cursor, "speedBps");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfPayDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "payDialogShown");
          final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
          final int _cursorIndexOfForceNoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "forceNoLimit");
          // Each emission is a fresh list built from the current rows; earlier emissions are not
          // modified.
          final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadTask _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpUrlVip;
            if (_cursor.isNull(_cursorIndexOfUrlVip)) {
              _tmpUrlVip = null;
            } else {
              _tmpUrlVip = _cursor.getString(_cursorIndexOfUrlVip);
            }
            final String _tmpUrlNormal;
            if (_cursor.isNull(_cursorIndexOfUrlNormal)) {
              _tmpUrlNormal = null;
            } else {
              _tmpUrlNormal = _cursor.getString(_cursorIndexOfUrlNormal);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final long _tmpCurrentBytes;
            _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpSpeedBps;
            _tmpSpeedBps = _cursor.getLong(_cursorIndexOfSpeedBps);
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final long _tmpLastActiveTime;
            _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final boolean _tmpPayDialogShown;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPayDialogShown);
            _tmpPayDialogShown = _tmp != 0;
            final boolean _tmpIsVip;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
            _tmpIsVip = _tmp_1 != 0;
            final long _tmpSerialNo;
            _tmpSerialNo = _cursor.getLong(_cursorIndexOfSerialNo);
            final boolean _tmpForceNoLimit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfForceNoLimit);
            _tmpForceNoLimit = _tmp_2 != 0;
            _item = new DownloadTask(_tmpId,_tmpName,_tmpType,_tmpUrl,_tmpUrlVip,_tmpUrlNormal,_tmpLocalPath,_tmpStatus,_tmpProgress,_tmpCurrentBytes,_tmpTotalBytes,_tmpSpeedBps,_tmpLogo,_tmpLastActiveTime,_tmpStartTime,_tmpPayDialogShown,_tmpIsVip,_tmpSerialNo,_tmpForceNoLimit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query must outlive this call because the
          // next invalidation calls it again.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool when the garbage collector finalizes this Callable,
      // which can happen only after the Flow and the Callable are unreachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same flow mechanism as flowAll, filtered to rows with type 1 and with no ORDER BY, so
  // the order within an emission is not fixed. A change to any row of task re-runs the query,
  // including changes to rows of other types.
  @Override
  public Flow<List<DownloadTask>> flowUploads() {
    final String _sql = "SELECT * FROM task WHERE type=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"task"}, new Callable<List<DownloadTask>>() {
      @Override
      public List<DownloadTask> call() throws Exception {
        // The statement has no arguments, so the same pooled query serves every re-run without
        // rebinding.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUrlVip = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVip");
          final int _cursorIndexOfUrlNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlNormal");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfSpeedBps = CursorUtil.getColumnIndexOrThrow(_cursor, "speedBps");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfPayDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "payDialogShown");
          final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
          final int _cursorIndexOfForceNoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "forceNoLimit");
          final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadTask _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpUrlVip;
            if (_cursor.isNull(_cursorIndexOfUrlVip)) {
              _tmpUrlVip = null;
            } else {
              _tmpUrlVip = _cursor.getString(_cursorIndexOfUrlVip);
            }
            final String _tmpUrlNormal;
            if (_cursor.isNull(_cursorIndexOfUrlNormal)) {
              _tmpUrlNormal = null;
            } else {
              _tmpUrlNormal = _cursor.getString(_cursorIndexOfUrlNormal);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final long _tmpCurrentBytes;
            _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpSpeedBps;
            _tmpSpeedBps = _cursor.getLong(_cursorIndexOfSpeedBps);
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final long _tmpLastActiveTime;
            _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final boolean _tmpPayDialogShown;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPayDialogShown);
            _tmpPayDialogShown = _tmp != 0;
            final boolean _tmpIsVip;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
            _tmpIsVip = _tmp_1 != 0;
            final long _tmpSerialNo;
            _tmpSerialNo = _cursor.getLong(_cursorIndexOfSerialNo);
            final boolean _tmpForceNoLimit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfForceNoLimit);
            _tmpForceNoLimit = _tmp_2 != 0;
            _item = new DownloadTask(_tmpId,_tmpName,_tmpType,_tmpUrl,_tmpUrlVip,_tmpUrlNormal,_tmpLocalPath,_tmpStatus,_tmpProgress,_tmpCurrentBytes,_tmpTotalBytes,_tmpSpeedBps,_tmpLogo,_tmpLastActiveTime,_tmpStartTime,_tmpPayDialogShown,_tmpIsVip,_tmpSerialNo,_tmpForceNoLimit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query itself is released in finalize below.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released at finalization rather than after each run, for the same reason as in flowAll.
        _statement.release();
      }
    });
  }

  // Returns the mapped row for taskId, or null when none exists. moveToFirst reads only the first
  // row, so if several rows shared the id only one would come back.
  @Override
  public DownloadTask getById(final int taskId) {
    final String _sql = "SELECT * FROM task WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // taskId is the only argument and fills the single placeholder.
    _statement.bindLong(_argIndex, taskId);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUrlVip = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVip");
      final int _cursorIndexOfUrlNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlNormal");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfSpeedBps = CursorUtil.getColumnIndexOrThrow(_cursor, "speedBps");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfPayDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "payDialogShown");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfForceNoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "forceNoLimit");
      final DownloadTask _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUrlVip;
        if (_cursor.isNull(_cursorIndexOfUrlVip)) {
          _tmpUrlVip = null;
        } else {
          _tmpUrlVip = _cursor.getString(_cursorIndexOfUrlVip);
        }
        final String _tmpUrlNormal;
        if (_cursor.isNull(_cursorIndexOfUrlNormal)) {
          _tmpUrlNormal = null;
        } else {
          _tmpUrlNormal = _cursor.getString(_cursorIndexOfUrlNormal);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpCurrentBytes;
        _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpSpeedBps;
        _tmpSpeedBps = _cursor.getLong(_cursorIndexOfSpeedBps);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final boolean _tmpPayDialogShown;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPayDialogShown);
        _tmpPayDialogShown = _tmp != 0;
        final boolean _tmpIsVip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp_1 != 0;
        final long _tmpSerialNo;
        _tmpSerialNo = _cursor.getLong(_cursorIndexOfSerialNo);
        final boolean _tmpForceNoLimit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForceNoLimit);
        _tmpForceNoLimit = _tmp_2 != 0;
        _result = new DownloadTask(_tmpId,_tmpName,_tmpType,_tmpUrl,_tmpUrlVip,_tmpUrlNormal,_tmpLocalPath,_tmpStatus,_tmpProgress,_tmpCurrentBytes,_tmpTotalBytes,_tmpSpeedBps,_tmpLogo,_tmpLastActiveTime,_tmpStartTime,_tmpPayDialogShown,_tmpIsVip,_tmpSerialNo,_tmpForceNoLimit);
      } else {
        // null signals a missing id; Java callers get neither an exception nor an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows whose status equals statusParam, in no fixed order. Unlike getDownloadingCount and
  // nextWaiting, it does not filter on forceNoLimit.
  @Override
  public List<DownloadTask> getByStatus(final int statusParam) {
    final String _sql = "SELECT * FROM task WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, statusParam);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUrlVip = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVip");
      final int _cursorIndexOfUrlNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlNormal");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfSpeedBps = CursorUtil.getColumnIndexOrThrow(_cursor, "speedBps");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfPayDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "payDialogShown");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfForceNoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "forceNoLimit");
      // No matching rows gives an empty list.
      final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadTask _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUrlVip;
        if (_cursor.isNull(_cursorIndexOfUrlVip)) {
          _tmpUrlVip = null;
        } else {
          _tmpUrlVip = _cursor.getString(_cursorIndexOfUrlVip);
        }
        final String _tmpUrlNormal;
        if (_cursor.isNull(_cursorIndexOfUrlNormal)) {
          _tmpUrlNormal = null;
        } else {
          _tmpUrlNormal = _cursor.getString(_cursorIndexOfUrlNormal);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpCurrentBytes;
        _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpSpeedBps;
        _tmpSpeedBps = _cursor.getLong(_cursorIndexOfSpeedBps);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final boolean _tmpPayDialogShown;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPayDialogShown);
        _tmpPayDialogShown = _tmp != 0;
        final boolean _tmpIsVip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp_1 != 0;
        final long _tmpSerialNo;
        _tmpSerialNo = _cursor.getLong(_cursorIndexOfSerialNo);
        final boolean _tmpForceNoLimit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForceNoLimit);
        _tmpForceNoLimit = _tmp_2 != 0;
        _item = new DownloadTask(_tmpId,_tmpName,_tmpType,_tmpUrl,_tmpUrlVip,_tmpUrlNormal,_tmpLocalPath,_tmpStatus,_tmpProgress,_tmpCurrentBytes,_tmpTotalBytes,_tmpSpeedBps,_tmpLogo,_tmpLastActiveTime,_tmpStartTime,_tmpPayDialogShown,_tmpIsVip,_tmpSerialNo,_tmpForceNoLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Selects rows whose status is anything other than 2, including values outside 0 to 4.
  // markAllUnfinishedAsVip, by contrast, touches only statuses 0 to 4.
  @Override
  public List<DownloadTask> getUnfinished() {
    final String _sql = "SELECT * FROM task WHERE status != 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUrlVip = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVip");
      final int _cursorIndexOfUrlNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlNormal");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfSpeedBps = CursorUtil.getColumnIndexOrThrow(_cursor, "speedBps");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfPayDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "payDialogShown");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfForceNoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "forceNoLimit");
      final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadTask _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUrlVip;
        if (_cursor.isNull(_cursorIndexOfUrlVip)) {
          _tmpUrlVip = null;
        } else {
          _tmpUrlVip = _cursor.getString(_cursorIndexOfUrlVip);
        }
        final String _tmpUrlNormal;
        if (_cursor.isNull(_cursorIndexOfUrlNormal)) {
          _tmpUrlNormal = null;
        } else {
          _tmpUrlNormal = _cursor.getString(_cursorIndexOfUrlNormal);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpCurrentBytes;
        _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpSpeedBps;
        _tmpSpeedBps = _cursor.getLong(_cursorIndexOfSpeedBps);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final boolean _tmpPayDialogShown;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPayDialogShown);
        _tmpPayDialogShown = _tmp != 0;
        final boolean _tmpIsVip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp_1 != 0;
        final long _tmpSerialNo;
        _tmpSerialNo = _cursor.getLong(_cursorIndexOfSerialNo);
        final boolean _tmpForceNoLimit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForceNoLimit);
        _tmpForceNoLimit = _tmp_2 != 0;
        _item = new DownloadTask(_tmpId,_tmpName,_tmpType,_tmpUrl,_tmpUrlVip,_tmpUrlNormal,_tmpLocalPath,_tmpStatus,_tmpProgress,_tmpCurrentBytes,_tmpTotalBytes,_tmpSpeedBps,_tmpLogo,_tmpLastActiveTime,_tmpStartTime,_tmpPayDialogShown,_tmpIsVip,_tmpSerialNo,_tmpForceNoLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Raises isVip and copies urlVip into url in one statement. Byte counters and progress are kept,
  // unlike in upgradeToVipFullReset.
  @Override
  public void setVip(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetVip.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // One statement changes both columns, so a reader never sees isVip raised while url still
      // holds the old value.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetVip.release(_stmt);
    }
  }

  // Reverse of setVip: clears isVip and copies urlNormal into url, whether or not the row was VIP
  // before.
  @Override
  public void unmarkVip(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnmarkVip.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnmarkVip.release(_stmt);
    }
  }

  // Sets url to vipUrl and zeroes currentBytes, totalBytes, progress and speedBps for the id. For
  // example, a row at 600 of 1000 bytes with progress 60 ends at 0, 0 and 0 with the new url.
  @Override
  public void upgradeToVipFullReset(final int id, final String vipUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpgradeToVipFullReset.acquire();
    int _argIndex = 1;
    // A null vipUrl is bound as SQL NULL, leaving the row with no url.
    if (vipUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vipUrl);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpgradeToVipFullReset.release(_stmt);
    }
  }

  // Parameter order is the opposite of the placeholders: newStatus fills SET and statusParam fills
  // WHERE. For example, updateStatusByCode(1, 3) moves every row in status 1 to status 3; equal
  // arguments leave values as they were.
  @Override
  public void updateStatusByCode(final int statusParam, final int newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByCode.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, statusParam);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusByCode.release(_stmt);
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public void updateStatusAndStartTrialIfNeeded(final int id, final int statusParam,
      final Function1<? super Integer, Unit> callback) {
    // Writes made by the default implementation through this DAO open nested transactions on the
    // same connection. They commit only when this outer transaction is marked successful, and an
    // exception anywhere inside rolls all of them back.
    __db.beginTransaction();
    try {
      // this is passed so the default implementation's DAO calls go through this class and its
      // shared statements.
      TaskDao.DefaultImpls.updateStatusAndStartTrialIfNeeded(this, id, statusParam, callback);
      // Reached only if the default implementation returned normally, so a thrown exception leaves
      // the transaction unmarked and endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Status 1 is fixed in the SQL, unlike getByStatus, which takes the value. Rows with
  // forceNoLimit set are included, and the order is not fixed.
  @Override
  public List<DownloadTask> getDownloadingTasks() {
    final String _sql = "SELECT * FROM task WHERE status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUrlVip = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVip");
      final int _cursorIndexOfUrlNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlNormal");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfSpeedBps = CursorUtil.getColumnIndexOrThrow(_cursor, "speedBps");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfPayDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "payDialogShown");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfForceNoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "forceNoLimit");
      final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadTask _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUrlVip;
        if (_cursor.isNull(_cursorIndexOfUrlVip)) {
          _tmpUrlVip = null;
        } else {
          _tmpUrlVip = _cursor.getString(_cursorIndexOfUrlVip);
        }
        final String _tmpUrlNormal;
        if (_cursor.isNull(_cursorIndexOfUrlNormal)) {
          _tmpUrlNormal = null;
        } else {
          _tmpUrlNormal = _cursor.getString(_cursorIndexOfUrlNormal);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpCurrentBytes;
        _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpSpeedBps;
        _tmpSpeedBps = _cursor.getLong(_cursorIndexOfSpeedBps);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final boolean _tmpPayDialogShown;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPayDialogShown);
        _tmpPayDialogShown = _tmp != 0;
        final boolean _tmpIsVip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp_1 != 0;
        final long _tmpSerialNo;
        _tmpSerialNo = _cursor.getLong(_cursorIndexOfSerialNo);
        final boolean _tmpForceNoLimit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForceNoLimit);
        _tmpForceNoLimit = _tmp_2 != 0;
        _item = new DownloadTask(_tmpId,_tmpName,_tmpType,_tmpUrl,_tmpUrlVip,_tmpUrlNormal,_tmpLocalPath,_tmpStatus,_tmpProgress,_tmpCurrentBytes,_tmpTotalBytes,_tmpSpeedBps,_tmpLogo,_tmpLastActiveTime,_tmpStartTime,_tmpPayDialogShown,_tmpIsVip,_tmpSerialNo,_tmpForceNoLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Stores current and total for the id and returns the number of rows changed, which is 0 when no
  // row has this id. A caller can use that 0 to notice that the task is gone.
  @Override
  public int updateUploadProgress(final int id, final long current, final long total) {
    __db.assertNotSuspendingTransaction();
    // Uses the same shared statement as the three-argument updateProgress; the two differ only in
    // whether the row count is returned.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, current);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    // _result is assigned inside try and returned after finally. If executeUpdateDelete throws,
    // the exception propagates after cleanup and nothing is returned.
    int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress_1.release(_stmt);
    }
    return _result;
  }

  // Writes status, counters, speed and progress for the id in one statement and returns the
  // changed-row count. p is stored as passed: current 512 and total 2048 with p 25 stores 25, with
  // no check that p matches the byte counts.
  @Override
  public int updateProgressFull(final int id, final int statusParam, final long current,
      final long total, final long speed, final int p) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgressFull.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, statusParam);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, current);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, speed);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, p);
    _argIndex = 6;
    // The id goes to placeholder 6 even though it is the first method parameter, because the WHERE
    // clause comes last in the SQL.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    int _result;
    try {
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgressFull.release(_stmt);
    }
    return _result;
  }

  // Same SQL and statement as updateUploadProgress, but the row count is discarded, so a missing
  // id goes unnoticed.
  @Override
  public void updateProgress(final int id, final long current, final long total) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, current);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress_1.release(_stmt);
    }
  }

  // Puts a task back to status 0 with the given url and VIP flag, zeroed byte counters and speed,
  // and a caller-chosen progress. For example, resetFailedTask(7, u, true, 0) leaves row 7 with
  // url u, isVip 1, status 0 and progress 0.
  @Override
  public void resetFailedTask(final int id, final String url, final boolean isVipFlag,
      final int progress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetFailedTask.acquire();
    int _argIndex = 1;
    // A null url is bound as SQL NULL.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 2;
    // The boolean is bound as 1 or 0 to match how insert stores isVip.
    final int _tmp = isVipFlag ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetFailedTask.release(_stmt);
    }
  }

  // Replaces url only. isVip, urlVip and urlNormal are not touched, so url can differ from both
  // stored alternatives afterwards.
  @Override
  public void updateUrl(final int id, final String newUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUrl.acquire();
    int _argIndex = 1;
    // A null newUrl clears the column.
    if (newUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newUrl);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUrl.release(_stmt);
    }
  }

  // Writes whatever status the caller passes to the row with this id; the SQL is the same as
  // updateStatus and markWaitingById.
  @Override
  public void markWaiting(final int id, final int statusParam) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkWaiting.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, statusParam);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkWaiting.release(_stmt);
    }
  }

  // Moves every row in runningStatus to newStatus except those with forceNoLimit set. For example,
  // with three rows in runningStatus and one of them flagged forceNoLimit 1, two are updated and
  // the flagged one keeps its status.
  @Override
  public void pauseAllRunning(final int newStatus, final int runningStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPauseAllRunning.acquire();
    int _argIndex = 1;
    // newStatus fills the SET placeholder and runningStatus the WHERE placeholder, in the same
    // order as the parameters.
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, runningStatus);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPauseAllRunning.release(_stmt);
    }
  }

  // Counts rows in statusParam with forceNoLimit 0, the same subset that pauseAllRunning and
  // nextWaiting act on. For example, four rows in the status with one flagged forceNoLimit give 3.
  @Override
  public int getDownloadingCount(final int statusParam) {
    final String _sql = "SELECT COUNT(*) FROM task WHERE status = ? AND forceNoLimit = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, statusParam);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final int _result;
      // COUNT without GROUP BY returns one row even when nothing matches, so the fallback to 0
      // covers only an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Picks the row with the lowest serialNo among those in statusParam with forceNoLimit 0, or null
  // if none match. For example, waiting serials 8, 3 and 5 return the task with serial 3; rows
  // sharing a serialNo tie in no defined order.
  @Override
  public DownloadTask nextWaiting(final int statusParam) {
    final String _sql = "SELECT * FROM task WHERE status=? AND forceNoLimit = 0 ORDER BY serialNo ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, statusParam);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUrlVip = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVip");
      final int _cursorIndexOfUrlNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlNormal");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfSpeedBps = CursorUtil.getColumnIndexOrThrow(_cursor, "speedBps");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfPayDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "payDialogShown");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfForceNoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "forceNoLimit");
      final DownloadTask _result;
      // LIMIT 1 leaves at most one row, so moveToFirst replaces the loop used by the list readers.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUrlVip;
        if (_cursor.isNull(_cursorIndexOfUrlVip)) {
          _tmpUrlVip = null;
        } else {
          _tmpUrlVip = _cursor.getString(_cursorIndexOfUrlVip);
        }
        final String _tmpUrlNormal;
        if (_cursor.isNull(_cursorIndexOfUrlNormal)) {
          _tmpUrlNormal = null;
        } else {
          _tmpUrlNormal = _cursor.getString(_cursorIndexOfUrlNormal);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpCurrentBytes;
        _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpSpeedBps;
        _tmpSpeedBps = _cursor.getLong(_cursorIndexOfSpeedBps);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final boolean _tmpPayDialogShown;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPayDialogShown);
        _tmpPayDialogShown = _tmp != 0;
        final boolean _tmpIsVip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp_1 != 0;
        final long _tmpSerialNo;
        _tmpSerialNo = _cursor.getLong(_cursorIndexOfSerialNo);
        final boolean _tmpForceNoLimit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForceNoLimit);
        _tmpForceNoLimit = _tmp_2 != 0;
        _result = new DownloadTask(_tmpId,_tmpName,_tmpType,_tmpUrl,_tmpUrlVip,_tmpUrlNormal,_tmpLocalPath,_tmpStatus,_tmpProgress,_tmpCurrentBytes,_tmpTotalBytes,_tmpSpeedBps,_tmpLogo,_tmpLastActiveTime,_tmpStartTime,_tmpPayDialogShown,_tmpIsVip,_tmpSerialNo,_tmpForceNoLimit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row in statusParam, or null. With LIMIT 1 and no ORDER BY, which row comes back is
  // unspecified when several match, and rows with forceNoLimit set are included.
  @Override
  public DownloadTask getDownloading(final int statusParam) {
    final String _sql = "SELECT * FROM task WHERE status=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, statusParam);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUrlVip = CursorUtil.getColumnIndexOrThrow(_cursor, "urlVip");
      final int _cursorIndexOfUrlNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "urlNormal");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBytes");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfSpeedBps = CursorUtil.getColumnIndexOrThrow(_cursor, "speedBps");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfPayDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "payDialogShown");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
      final int _cursorIndexOfForceNoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "forceNoLimit");
      final DownloadTask _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUrlVip;
        if (_cursor.isNull(_cursorIndexOfUrlVip)) {
          _tmpUrlVip = null;
        } else {
          _tmpUrlVip = _cursor.getString(_cursorIndexOfUrlVip);
        }
        final String _tmpUrlNormal;
        if (_cursor.isNull(_cursorIndexOfUrlNormal)) {
          _tmpUrlNormal = null;
        } else {
          _tmpUrlNormal = _cursor.getString(_cursorIndexOfUrlNormal);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpCurrentBytes;
        _tmpCurrentBytes = _cursor.getLong(_cursorIndexOfCurrentBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpSpeedBps;
        _tmpSpeedBps = _cursor.getLong(_cursorIndexOfSpeedBps);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final boolean _tmpPayDialogShown;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPayDialogShown);
        _tmpPayDialogShown = _tmp != 0;
        final boolean _tmpIsVip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp_1 != 0;
        final long _tmpSerialNo;
        _tmpSerialNo = _cursor.getLong(_cursorIndexOfSerialNo);
        final boolean _tmpForceNoLimit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfForceNoLimit);
        _tmpForceNoLimit = _tmp_2 != 0;
        _result = new DownloadTask(_tmpId,_tmpName,_tmpType,_tmpUrl,_tmpUrlVip,_tmpUrlNormal,_tmpLocalPath,_tmpStatus,_tmpProgress,_tmpCurrentBytes,_tmpTotalBytes,_tmpSpeedBps,_tmpLogo,_tmpLastActiveTime,_tmpStartTime,_tmpPayDialogShown,_tmpIsVip,_tmpSerialNo,_tmpForceNoLimit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest serialNo, or 0 for an empty table because COALESCE replaces MAX's NULL.
  // For example, serials 2, 9 and 4 give 9.
  @Override
  public long maxSerial() {
    final String _sql = "SELECT COALESCE(MAX(serialNo),0) FROM task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // An aggregate without GROUP BY yields one row, so this branch covers only an unexpected
        // empty cursor.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same SQL as markWaiting through its own shared statement: statusParam fills SET and the id
  // fills WHERE.
  @Override
  public void markWaitingById(final int id, final int statusParam) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkWaitingById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, statusParam);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkWaitingById.release(_stmt);
    }
  }

  // Boxed variant of getStatus. null means either no row with this id or a NULL status, while a
  // stored 0 comes back as 0.
  @Override
  public Integer getStatusById(final int id) {
    final String _sql = "SELECT status FROM task WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _db = __db;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        // The null check keeps a NULL column from being reported as a number.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Takes no arguments, so nothing is bound. Rows already VIP fail the WHERE clause, so a repeated
  // call changes nothing further.
  @Override
  public void markAllUnfinishedAsVip() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllUnfinishedAsVip.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllUnfinishedAsVip.release(_stmt);
    }
  }

  // Overwrites startTime for the id with newStartTime and leaves lastActiveTime untouched; the
  // time is bound first and the id second.
  @Override
  public void resetStartTime(final int id, final long newStartTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetStartTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newStartTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetStartTime.release(_stmt);
    }
  }

  // Returns an empty list because every column maps to an int, long, boolean or String without a
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
