/*
 * Room-backed implementation of SafeBrowsingLogDao over the FirewallLogs table, joined with
 * AppInfo and FirewallRule for reporting. Writes go through a cached insertion adapter and a
 * shared trimming statement, each wrapped in a transaction on the one shared RoomDatabase. Reads
 * are exposed as LimitOffsetPagingSource or as LiveData built by the invalidation tracker, so
 * results are recomputed when the named tables change. Every query binds columns by fixed index in
 * select order.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.FirewallLogs;
import app.firewall.stats.AppNameAndUid;
import app.firewall.stats.BlockedDomainData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FirewallLogDaoImpl implements SafeBrowsingLogDao {
  // Single database handle shared by every query, transaction and invalidation tracker here.
  public final RoomDatabase __db;

  // Built once in the constructor and reused for every insert.
  public final EntityInsertionAdapter<FirewallLogs> __insertionAdapterOfFirewallLogs;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FirewallLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFirewallLogs = new EntityInsertionAdapter<FirewallLogs>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE drops a row that breaks a uniqueness constraint instead of failing, and
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key.
        return "INSERT OR IGNORE INTO `FirewallLogs` (`uid`,`ipAddress`,`port`,`protocol`,`isBlocked`,`blockedByRule`,`flag`,`timeStamp`,`domain`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FirewallLogs value) {
        statement.bindLong(1, value.getUid());
        if (value.getIpAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getIpAddress());
        }
        statement.bindLong(3, value.getPort());
        statement.bindLong(4, value.getProtocol());
        final int _tmp = value.isBlocked() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (value.getBlockedByRule() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBlockedByRule());
        }
        if (value.getFlag() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getFlag());
        }
        statement.bindLong(8, value.getTimeStamp());
        if (value.getDomain() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDomain());
        }
        statement.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the newest 20000 rows by id: the subquery finds the 20000th id counting down, and
        // everything below it is deleted. With ids 1 to 25000 it yields 5001, deleting ids 1 to
        // 5000; with fewer than 20000 rows it yields NULL, the comparison is never true and
        // nothing is deleted.
        final String _query = "delete from FirewallLogs where id < (select id from FirewallLogs order by id desc limit 1 offset 19999)";
        return _query;
      }
    };
  }

  // Returns the shared immutable empty list, so callers must not add to it.
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  @Override
  public PagingSource pagingAll() {
    // One row per uid that has port 80 logs; the inner join skips uids with no AppInfo row, and
    // the source is invalidated when either table changes.
    final String _sql = "select a.uid as uid, b.appName as name, b.packageInfo as packageName from FirewallLogs a join AppInfo b on a.uid = b.uid where port = 80 group by a.uid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<AppNameAndUid>(_statement, __db, "FirewallLogs", "AppInfo") {
      @Override
      public List<AppNameAndUid> convertRows(Cursor cursor) {
        // Indexes match the select order uid, name, packageName.
        final int _cursorIndexOfUid = 0;
        final int _cursorIndexOfAppName = 1;
        final int _cursorIndexOfPackageInfo = 2;
        final List<AppNameAndUid> _result = new ArrayList<AppNameAndUid>(cursor.getCount());
        while(cursor.moveToNext()) {
          final AppNameAndUid _item;
          final int _tmpUid;
          _tmpUid = cursor.getInt(_cursorIndexOfUid);
          final String _tmpAppName;
          if (cursor.isNull(_cursorIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = cursor.getString(_cursorIndexOfAppName);
          }
          final String _tmpPackageInfo;
          if (cursor.isNull(_cursorIndexOfPackageInfo)) {
            _tmpPackageInfo = null;
          } else {
            _tmpPackageInfo = cursor.getString(_cursorIndexOfPackageInfo);
          }
          _item = new AppNameAndUid(_tmpUid,_tmpAppName,_tmpPackageInfo);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public void insert(final FirewallLogs firewallLogs) {
    // The transaction makes the insert commit as a unit; if setTransactionSuccessful is not
    // reached, endTransaction in the finally block rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFirewallLogs.insert(firewallLogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block so
    // it can be reused by the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData observeAll() {
    // Counts blocked log rows whose domain matches a rule flagged malicious; each joined pair
    // counts, so a domain logged three times adds three.
    final String _sql = "select  count(FR.domain) from FirewallRule  as FR  join FirewallLogs as FL on FL.domain = FR.domain and FR.isMalicious=1 and isBlocked=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed whenever FirewallRule or FirewallLogs changes; false means the query is not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FirewallRule","FirewallLogs"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A cursor with no row yields 0 instead of null.
          if (_cursor.moveToFirst()) {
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PagingSource pagingByLimit(int uid) {
    // Groups this uid's port 80 logs by domain, giving each domain's log count; the timestamp is a
    // bare column in a grouped query, so SQLite takes it from one row of the group, and rows are
    // ordered by it ascending. The left join keeps domains with no rule, whose flag columns are
    // NULL. Paging adds its own limit and offset.
    final String _sql = "select a.uid, a.domain, a. timeStamp as timestamp, count(a.domain) as count, b.isUserDefined, b.isMalicious, b.isAds,  b.isAdult, b.isPhishing from FirewallLogs a left join FirewallRule b on a.domain = b.domain where uid = ? and port = 80 group by a.domain order by a.timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The uid fills the single placeholder at index 1.
    _statement.bindLong(_argIndex, uid);
    return new LimitOffsetPagingSource<BlockedDomainData>(_statement, __db, "FirewallLogs", "FirewallRule") {
      @Override
      public List<BlockedDomainData> convertRows(Cursor cursor) {
        final int _cursorIndexOfUid = 0;
        final int _cursorIndexOfDomain = 1;
        final int _cursorIndexOfTimestamp = 2;
        final int _cursorIndexOfCount = 3;
        final int _cursorIndexOfIsUserDefined = 4;
        final int _cursorIndexOfIsMalicious = 5;
        final int _cursorIndexOfIsAds = 6;
        final int _cursorIndexOfIsAdult = 7;
        final int _cursorIndexOfIsPhishing = 8;
        final List<BlockedDomainData> _result = new ArrayList<BlockedDomainData>(cursor.getCount());
        while(cursor.moveToNext()) {
          final BlockedDomainData _item;
          final int _tmpUid;
          _tmpUid = cursor.getInt(_cursorIndexOfUid);
          final String _tmpDomain;
          if (cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = cursor.getString(_cursorIndexOfDomain);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
          final int _tmpCount;
          _tmpCount = cursor.getInt(_cursorIndexOfCount);
          final boolean _tmpIsUserDefined;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsUserDefined);
          // Any nonzero value is true; a NULL flag from an unmatched left join reads as 0 and so
          // becomes false.
          _tmpIsUserDefined = _tmp != 0;
          final boolean _tmpIsMalicious;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsMalicious);
          _tmpIsMalicious = _tmp_1 != 0;
          final boolean _tmpIsAds;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsAds);
          _tmpIsAds = _tmp_2 != 0;
          final boolean _tmpIsAdult;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsAdult);
          _tmpIsAdult = _tmp_3 != 0;
          final boolean _tmpIsPhishing;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsPhishing);
          _tmpIsPhishing = _tmp_4 != 0;
          // Argument order differs from column order, and the two nulls fill fields this query
          // does not select.
          _item = new BlockedDomainData(_tmpDomain,_tmpUid,_tmpIsMalicious,_tmpIsAdult,_tmpIsAds,_tmpIsUserDefined,_tmpCount,_tmpTimestamp,null,null,_tmpIsPhishing);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public LiveData observeCount() {
    // Total row count of FirewallLogs, recomputed whenever that table changes and reported as 0 if
    // the cursor has no row.
    final String _sql = "select count(*) from FirewallLogs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FirewallLogs"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
