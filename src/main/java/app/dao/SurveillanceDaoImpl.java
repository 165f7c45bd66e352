/*
 * Room data access over the SurveillanceData table, joined to AppInfo for app names. Inserts are
 * insert-or-replace inside a transaction. Two paging sources read grouped usage per package for
 * one sensor and raw records for a package and sensor within a day window, a LiveData re-runs
 * per-sensor counts when SurveillanceData changes, and a blocking query returns the latest
 * endTime. The constructor prepares the insert adapter and a shared AppInfo update statement once,
 * and every method reuses the same database.
 */
package app.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import app.db.BrowserEndPointEntity;
import app.firewall.stats.PackageUsage;
import app.firewall.stats.SensorUsage;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

public final class SurveillanceDaoImpl implements BrowserEndPointDao2 {
  /**
   * Database shared by every query here: transactions, invalidation tracking and each paging
   * source all go through it.
   */
  public final RoomDatabase __db;

  /**
   * Binds a BrowserEndPointEntity into the INSERT OR REPLACE statement below; built once in the
   * constructor and reused by insert.
   */
  public final EntityInsertionAdapter __insertionAdapterOfBrowserEndPointEntity;

  /**
   * Shared statement setting isMicBlocked on the AppInfo row whose packageInfo matches; its two
   * parameters are the flag, then the package.
   */
  public final SharedSQLiteStatement __updateAdapterOfBrowserEndPointEntityAtomicCallblock;

  public SurveillanceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrowserEndPointEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, leaving the key to the table, while a nonzero id
        // is bound as is and OR REPLACE overwrites any row that conflicts on a unique key.
        return "INSERT OR REPLACE INTO `SurveillanceData` (`sensorName`,`usedBy`,`time`,`isAllowed`,`startTime`,`endTime`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        // Raw-typed entry point used by the adapter; it casts and delegates, so an entity of
        // another type throws ClassCastException.
        bind(statement, (BrowserEndPointEntity) entity);
      }

      // Positions 1 to 7 follow the column list of the INSERT; null strings become SQL NULL, while
      // the numeric fields are bound directly.
      public void bind(SupportSQLiteStatement statement, BrowserEndPointEntity entity) {
        if (entity.getSensorName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSensorName());
        }
        if (entity.getUsedBy() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUsedBy());
        }
        statement.bindLong(3, entity.getTime());
        // The flag is stored as 1 or 0; pagedByRange reads it back with any nonzero value meaning
        // true.
        final int _tmp = entity.isAllowed() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getStartTime());
        statement.bindLong(6, entity.getEndTime());
        statement.bindLong(7, entity.getId());
      }
    };
    this.__updateAdapterOfBrowserEndPointEntityAtomicCallblock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update AppInfo set isMicBlocked= ? where packageInfo = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the immutable shared empty list from Collections.
   */
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final BrowserEndPointEntity userListData) {
    // Room's check against a blocking call inside a suspending transaction; the insert then
    // commits only if it returns without throwing, since endTransaction in finally rolls back
    // otherwise.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrowserEndPointEntity.insert(userListData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PagingSource<Integer, PackageUsage> pagedByUrl(final String type) {
    // Counts rows per usedBy for one sensor, joined to AppInfo for a display name; the inner join
    // drops rows whose usedBy has no AppInfo row. Columns come back as packageName, count,
    // appName, which convertRows reads by position 0, 1 and 2.
    final String _sql = "select a.usedBy as packageName, count(*) as count, b.appName as appName from SurveillanceData as a join AppInfo as b on a.usedBy = b.packageInfo where sensorName = ? group by usedBy order by startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and since sensorName = NULL is never true in SQL, the source then
    // yields no rows.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The paging source adds its own LIMIT and OFFSET to this statement and watches both tables,
    // so a change to either invalidates the paged data.
    return new LimitOffsetPagingSource<PackageUsage>(_statement, __db, "SurveillanceData", "AppInfo") {
      @Override
      public List<PackageUsage> convertRows(final Cursor cursor) {
        final int _cursorIndexOfPackageName = 0;
        final int _cursorIndexOfCount = 1;
        final int _cursorIndexOfAppName = 2;
        // getCount() only sizes the list; rows are collected by moveToNext until it returns false.
        final List<PackageUsage> _result = new ArrayList<PackageUsage>(cursor.getCount());
        while (cursor.moveToNext()) {
          final PackageUsage _item;
          final String _tmpPackageName;
          if (cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = cursor.getString(_cursorIndexOfPackageName);
          }
          final int _tmpCount;
          _tmpCount = cursor.getInt(_cursorIndexOfCount);
          final String _tmpAppName;
          if (cursor.isNull(_cursorIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = cursor.getString(_cursorIndexOfAppName);
          }
          _item = new PackageUsage(_tmpPackageName,_tmpCount,_tmpAppName);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public LiveData observeBlockedCount() {
    // Acquired once outside call(), so every re-run reuses the same statement; it is released only
    // in the callable's finalize.
    final String _sql = "select sensorName, count(*) as count from SurveillanceData group by sensorName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs call() whenever SurveillanceData is invalidated; false means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SurveillanceData"}, false, new Callable<List<SensorUsage>>() {
      @Override
      public List<SensorUsage> call() {
        // Each run opens and closes its own cursor, while the statement stays acquired between
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSensorName = 0;
          final int _cursorIndexOfCount = 1;
          final List<SensorUsage> _result = new ArrayList<SensorUsage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SensorUsage _item;
            final String _tmpSensorName;
            if (_cursor.isNull(_cursorIndexOfSensorName)) {
              _tmpSensorName = null;
            } else {
              _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item = new SensorUsage(_tmpSensorName,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PagingSource<Integer, BrowserEndPointEntity> pagedByRange(final String packageName,
      final String sensorName, final long rangeStartEpoch) {
    // strftime('%s', 'now') is the current Unix time in seconds, so the third argument counts
    // days: with 7, only rows whose startTime is after now minus 604800 seconds are kept,
    // comparing startTime as seconds.
    final String _sql = "select * from SurveillanceData where usedBy = ? and sensorName = ? and startTime > (strftime('%s', 'now')-(86400*?)) order by startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (sensorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sensorName);
    }
    _argIndex = 3;
    // rangeStartEpoch is multiplied by 86400 in the SQL, so it acts as a number of days, not as a
    // timestamp.
    _statement.bindLong(_argIndex, rangeStartEpoch);
    // Only SurveillanceData is watched here, since this query touches no other table.
    return new LimitOffsetPagingSource<BrowserEndPointEntity>(_statement, __db, "SurveillanceData") {
      @Override
      public List<BrowserEndPointEntity> convertRows(final Cursor cursor) {
        // select * has no fixed column order, so each index is looked up by name; a missing column
        // throws IllegalArgumentException.
        final int _cursorIndexOfSensorName = CursorUtil.getColumnIndexOrThrow(cursor, "sensorName");
        final int _cursorIndexOfUsedBy = CursorUtil.getColumnIndexOrThrow(cursor, "usedBy");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
        final int _cursorIndexOfIsAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isAllowed");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final List<BrowserEndPointEntity> _result = new ArrayList<BrowserEndPointEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final BrowserEndPointEntity _item;
          final String _tmpSensorName;
          if (cursor.isNull(_cursorIndexOfSensorName)) {
            _tmpSensorName = null;
          } else {
            _tmpSensorName = cursor.getString(_cursorIndexOfSensorName);
          }
          final String _tmpUsedBy;
          if (cursor.isNull(_cursorIndexOfUsedBy)) {
            _tmpUsedBy = null;
          } else {
            _tmpUsedBy = cursor.getString(_cursorIndexOfUsedBy);
          }
          final long _tmpTime;
          _tmpTime = cursor.getLong(_cursorIndexOfTime);
          final boolean _tmpIsAllowed;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsAllowed);
          // Reverses the 1 or 0 stored by the insert adapter.
          _tmpIsAllowed = _tmp != 0;
          final long _tmpStartTime;
          _tmpStartTime = cursor.getLong(_cursorIndexOfStartTime);
          final long _tmpEndTime;
          _tmpEndTime = cursor.getLong(_cursorIndexOfEndTime);
          // id is not a constructor argument, so it is set afterward from the id column.
          _item = new BrowserEndPointEntity(_tmpSensorName,_tmpUsedBy,_tmpTime,_tmpIsAllowed,_tmpStartTime,_tmpEndTime);
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public long countMatching(final String packageName, final String sensorName) {
    // Returns the latest endTime for a package and sensor, not a row count.
    final String _sql = "select max(endTime) from SurveillanceData where usedBy = ? and sensorName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (sensorName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sensorName);
    }
    // This runs on the calling thread, so Room checks it is not inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // max() over no matching rows still gives one row holding NULL, which getLong reads as 0;
      // the else branch covers a cursor with no row, so no match returns 0 either way.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Unlike the paging and LiveData queries, this statement is released right after its single
      // read.
      _cursor.close();
      _statement.release();
    }
  }
}
