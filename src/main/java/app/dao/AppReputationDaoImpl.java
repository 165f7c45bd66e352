/*
 * Maps rows of the AppReputation table to and from AppReputation objects, and runs single-table
 * writes, counts and lookups on them through Room. The constructor builds two insertion adapters,
 * one with the ignore conflict policy and one with the replace policy, plus an update adapter and
 * seven shared statements. Each write method acquires its statement, binds a package or app name,
 * runs the statement inside its own transaction, and then releases it. Reads take one of three
 * forms: they block on the calling thread, they run inside a coroutine through loadSuspending, or
 * they return LiveData that the invalidation tracker re-queries after any change to AppReputation.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.AppReputation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class AppReputationDaoImpl implements PermissionStateDao {
  /**
   * The database that owns every adapter and statement below. It also supplies the transactions
   * and the invalidation tracker that the observe methods use.
   */
  public final RoomDatabase database;

  /**
   * Uses INSERT OR IGNORE, so an entity that conflicts with a stored row on a uniqueness
   * constraint is skipped and the stored row is kept. insertAll writes through this adapter.
   */
  public final EntityInsertionAdapter insertIgnoreAdapter;

  /**
   * Uses INSERT OR REPLACE, so SQLite deletes a conflicting stored row before inserting the new
   * one. insertSetting writes through this adapter.
   */
  public final EntityInsertionAdapter insertReplaceAdapter;

  /**
   * Rewrites all eleven columns of the row whose packageName matches the entity's packageName. OR
   * REPLACE settles any constraint conflict the new values would cause.
   */
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands out that compiled statement through
   * acquire. Callers must release it afterwards so that the next caller reuses it instead of
   * compiling a fresh one.
   */
  public final SharedSQLiteStatement deletePackageStatement;

  public final SharedSQLiteStatement markMaliciousStatement;

  public final SharedSQLiteStatement markSuspiciousStatement;

  public final SharedSQLiteStatement markUnknownStatement;

  public final SharedSQLiteStatement markUploadedStatement;

  /**
   * Matches on appName, so one call removes every row that has that appName, whatever its
   * packageName.
   */
  public final SharedSQLiteStatement deleteByAppNameStatement;

  /**
   * Has the same SQL as deletePackageStatement. deleteSetting uses this statement and clearPackage
   * uses the other, so each has its own compiled statement.
   */
  public final SharedSQLiteStatement deleteByPackageStatement;

  public AppReputationDaoImpl(RoomDatabase database) {
    this.database = database;
    // The column list fixes the placeholder positions that bind fills: packageName is position 1,
    // the four flags are positions 3, 4, 8 and 9, and timeStamp is position 11.
    this.insertIgnoreAdapter = new EntityInsertionAdapter<AppReputation>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `AppReputation` (`packageName`,`appName`,`isMalicious`,`isSuspicious`,`malSubCategory`,`malCategory`,`hash`,`isUnknown`,`uploadedToServer`,`reason`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppReputation entity) {
        // Nullable strings are bound as SQL NULL explicitly because bindString rejects null.
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        // Booleans are stored as INTEGER 0 or 1. For example, a malicious entity binds 1 at
        // position 3 and a clean one binds 0.
        final int _tmp = entity.isMalicious() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.isSuspicious() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        if (entity.getMalSubCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMalSubCategory());
        }
        if (entity.getMalCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMalCategory());
        }
        if (entity.getHash() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHash());
        }
        final int _tmp_2 = entity.isUnknown() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.getUploadedToServer() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        if (entity.getReason() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReason());
        }
        // The long timestamp is bound as it is, with no conversion.
        statement.bindLong(11, entity.getTimeStamp());
      }
    };
    // Binds exactly as insertIgnoreAdapter does; only the conflict clause in the SQL differs.
    this.insertReplaceAdapter = new EntityInsertionAdapter<AppReputation>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppReputation` (`packageName`,`appName`,`isMalicious`,`isSuspicious`,`malSubCategory`,`malCategory`,`hash`,`isUnknown`,`uploadedToServer`,`reason`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppReputation entity) {
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        final int _tmp = entity.isMalicious() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.isSuspicious() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        if (entity.getMalSubCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMalSubCategory());
        }
        if (entity.getMalCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMalCategory());
        }
        if (entity.getHash() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHash());
        }
        final int _tmp_2 = entity.isUnknown() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.getUploadedToServer() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        if (entity.getReason() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReason());
        }
        statement.bindLong(11, entity.getTimeStamp());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppReputation>(database) {
      @Override
      public String createQuery() {
        // Parameters 1 to 11 are the new values and parameter 12 is the WHERE key. Positions 1 and
        // 12 both take the entity's packageName, so the key column is rewritten with its own
        // value.
        return "UPDATE OR REPLACE `AppReputation` SET `packageName` = ?,`appName` = ?,`isMalicious` = ?,`isSuspicious` = ?,`malSubCategory` = ?,`malCategory` = ?,`hash` = ?,`isUnknown` = ?,`uploadedToServer` = ?,`reason` = ?,`timeStamp` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppReputation entity) {
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppName());
        }
        final int _tmp = entity.isMalicious() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.isSuspicious() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        if (entity.getMalSubCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMalSubCategory());
        }
        if (entity.getMalCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMalCategory());
        }
        if (entity.getHash() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHash());
        }
        final int _tmp_2 = entity.isUnknown() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.getUploadedToServer() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        if (entity.getReason() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReason());
        }
        statement.bindLong(11, entity.getTimeStamp());
        // Key for the WHERE clause
        if (entity.getPackageName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPackageName());
        }
      }
    };
    this.deletePackageStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "delete from AppReputation where packageName = ?";
        return query;
      }
    };
    this.markMaliciousStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "update AppReputation set isMalicious = 1 where packageName = ?";
        return query;
      }
    };
    this.markSuspiciousStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "update AppReputation set isSuspicious = 1 where packageName = ?";
        return query;
      }
    };
    this.markUnknownStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "update AppReputation set isUnknown = 1 where packageName = ?";
        return query;
      }
    };
    this.markUploadedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "update AppReputation set uploadedToServer = 1 where packageName = ?";
        return query;
      }
    };
    this.deleteByAppNameStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "delete from AppReputation where appName =?";
        return query;
      }
    };
    this.deleteByPackageStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "delete from AppReputation where packageName = ?";
        return query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections; calling add on it throws
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<AppReputation> reputation) {
    // Throws IllegalStateException when called from inside a suspending (coroutine) transaction,
    // where this blocking call is not allowed.
    this.database.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction. Conflicting rows are skipped, and if any
    // insert throws, nothing from the list is committed.
    this.database.beginTransaction();
    try {
      this.insertIgnoreAdapter.insert(reputation);
      // Marks the transaction to commit; without this call, endTransaction rolls back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Sets isUnknown to 1 on the row whose packageName matches, using markUnknownStatement; the row
   * stays in the table. A packageName with no row changes nothing.
   */
  @Override
  public void deleteByPackage(final String packageName) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.markUnknownStatement.acquire();
    // A null name binds NULL, and because packageName = NULL is never true in SQL, no row is
    // updated.
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Releasing in finally returns the shared statement even when the update throws, so later
      // calls reuse it.
      this.markUnknownStatement.release(_stmt);
    }
  }

  /**
   * Suspending lookup by packageName. CoroutinesRoom.execute runs the Callable off the caller's
   * thread (inTransaction is false) and resumes the continuation with the mapped row, or with null
   * when nothing matches. The returned Object is either that result or the coroutine suspension
   * marker.
   */
  @Override
  public Object loadSuspending(final String packageName,
      final Continuation<? super AppReputation> continuation) {
    final String _sql = "SELECT * FROM AppReputation WHERE packageName=?";
    // The 1 reserves one bind argument in a query object taken from Room's shared pool. call()
    // returns the query to the pool in its finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (packageName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, packageName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AppReputation>() {
      @Override
      public AppReputation call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indices are looked up by column name, so the mapping does not depend on the column
          // order that SELECT * produces. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfIsMalicious = CursorUtil.getColumnIndexOrThrow(_cursor, "isMalicious");
          final int _cursorIndexOfIsSuspicious = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuspicious");
          final int _cursorIndexOfMalSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "malSubCategory");
          final int _cursorIndexOfMalCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "malCategory");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfIsUnknown = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnknown");
          final int _cursorIndexOfUploadedToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedToServer");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final AppReputation _result;
          // Only the first row is mapped; any further matching rows are ignored, and an empty
          // cursor yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            final boolean _tmpIsMalicious;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMalicious);
            // Any nonzero stored value reads as true: 1 or 2 both give true, and only 0 gives
            // false.
            _tmpIsMalicious = _tmp != 0;
            final boolean _tmpIsSuspicious;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuspicious);
            _tmpIsSuspicious = _tmp_1 != 0;
            final String _tmpMalSubCategory;
            if (_cursor.isNull(_cursorIndexOfMalSubCategory)) {
              _tmpMalSubCategory = null;
            } else {
              _tmpMalSubCategory = _cursor.getString(_cursorIndexOfMalSubCategory);
            }
            final String _tmpMalCategory;
            if (_cursor.isNull(_cursorIndexOfMalCategory)) {
              _tmpMalCategory = null;
            } else {
              _tmpMalCategory = _cursor.getString(_cursorIndexOfMalCategory);
            }
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final boolean _tmpIsUnknown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnknown);
            _tmpIsUnknown = _tmp_2 != 0;
            final boolean _tmpUploadedToServer;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUploadedToServer);
            _tmpUploadedToServer = _tmp_3 != 0;
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // The values are passed in the same column order that the insert statements use.
            _result = new AppReputation(_tmpPackageName,_tmpAppName,_tmpIsMalicious,_tmpIsSuspicious,_tmpMalSubCategory,_tmpMalCategory,_tmpHash,_tmpIsUnknown,_tmpUploadedToServer,_tmpReason,_tmpTimeStamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is returned whether the mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void clearPackage(final String packageName) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deletePackageStatement.acquire();
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deletePackageStatement.release(_stmt);
    }
  }

  /**
   * Inserts one entity with the replace policy, so calling it twice with the same key leaves only
   * the newer row.
   */
  @Override
  public void insertSetting(final AppReputation reputation) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertReplaceAdapter.insert(reputation);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * LiveData holding the number of rows with isUnknown = 1. The invalidation tracker re-runs
   * call() after writes to AppReputation while the LiveData has an active observer.
   * deleteByPackage is the method here that sets this flag.
   */
  @Override
  public LiveData observeSettings() {
    final String _sql = "select count(*) from AppReputation where isUnknown = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"AppReputation"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // A count(*) query without GROUP BY always returns one row in SQLite, so the else branch
          // is only a fallback that reports 0.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays bound for the LiveData's lifetime and is released here.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sets isSuspicious to 1 on the row whose packageName matches, using markSuspiciousStatement;
   * all other columns stay as they are.
   */
  @Override
  public void markRevoked(final String packageName) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.markSuspiciousStatement.acquire();
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.markSuspiciousStatement.release(_stmt);
    }
  }

  /**
   * Sets uploadedToServer to 1 for the given packageName. A row marked this way no longer appears
   * in getSettings, which lists only rows with uploadedToServer = 0.
   */
  @Override
  public void markGranted(final String packageName) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.markUploadedStatement.acquire();
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.markUploadedStatement.release(_stmt);
    }
  }

  /**
   * Blocking count of rows with isSuspicious = 1, the same figure that observeSuspicious publishes
   * as LiveData. For example, after markRevoked is called on two previously clean packages, the
   * count rises by 2.
   */
  @Override
  public int countSettings() {
    final String _sql = "select count(*) from AppReputation where isSuspicious = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Blocking count of rows with isUnknown = 1, the same figure that observeSettings publishes as
   * LiveData.
   */
  @Override
  public int countSuspicious() {
    final String _sql = "select count(*) from AppReputation where isUnknown = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Returns the packageName of every row with uploadedToServer = 0, in the order SQLite yields
   * them. The list is empty, not null, when nothing matches, and a package leaves it once
   * markGranted runs for it.
   */
  @Override
  public List<String> getSettings() {
    final String _sql = "select packageName from            AppReputation where uploadedToServer = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // getCount sizes the list up front, and a NULL packageName is added as a null element.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking count of rows with isMalicious = 1, the same figure that observeCountLive publishes;
   * resetPackage is the statement here that sets this flag.
   */
  @Override
  public int countGranted() {
    final String _sql = "select count(*) from AppReputation where isMalicious = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Deletes the rows whose packageName matches, using deleteByPackageStatement; the effect on the
   * table is the same as clearPackage.
   */
  @Override
  public void deleteSetting(final String packageName) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByPackageStatement.acquire();
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByPackageStatement.release(_stmt);
    }
  }

  /**
   * LiveData holding the count of rows with isSuspicious = 1, recomputed after any write to
   * AppReputation, such as markRevoked or an insert.
   */
  @Override
  public LiveData observeSuspicious() {
    final String _sql = "select count(*) from AppReputation where isSuspicious = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"AppReputation"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays bound for the LiveData's lifetime and is released here.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData holding the count of rows with isMalicious = 1. For example, when resetPackage flags
   * a package that was 0, observers next receive the previous count plus one.
   */
  @Override
  public LiveData observeCountLive() {
    final String _sql = "select count(*) from AppReputation where isMalicious = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"AppReputation"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays bound for the LiveData's lifetime and is released here.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sets isMalicious to 1 on the row whose packageName matches, using markMaliciousStatement.
   * Repeating the call leaves the row as it is.
   */
  @Override
  public void resetPackage(final String packageName) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.markMaliciousStatement.acquire();
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.markMaliciousStatement.release(_stmt);
    }
  }

  /**
   * Deletes every row whose appName equals the argument, using deleteByAppNameStatement. The
   * argument is compared with appName, not packageName, so rows for different packages that share
   * an appName are all removed.
   */
  @Override
  public void restorePackage(final String appName) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByAppNameStatement.acquire();
    if (appName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, appName);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByAppNameStatement.release(_stmt);
    }
  }
}
