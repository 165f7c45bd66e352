/*
 * Reads and writes the SafeBrowsingLog table through one RoomDatabase. The constructor builds an
 * insertion adapter and four shared statements. Each write method reuses one of them: it acquires
 * the statement, binds its arguments, runs it inside a transaction and releases it in finally.
 * Reads come in two kinds. One is a LimitOffsetPagingSource that groups log rows by url. The other
 * is LiveData that the invalidation tracker re-runs whenever the watched table changes. One of the
 * counts reads the BrowserEndPoint table instead of SafeBrowsingLog, so that table's changes are
 * what refresh it.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.firewall.stats.SafeBrowsingLogItem;
import app.db.SafeBrowsingLog;

@SuppressWarnings("unchecked")
public final class SafeBrowsingLogDaoImpl implements BlockRuleDao {
    /**
     * Database that every statement and query here runs against; it supplies transactions,
     * statement compilation and the invalidation tracker behind the LiveData results.
     */
    public final RoomDatabase __db;

    /**
     * Reused by insertRule; INSERT OR IGNORE means a row that conflicts with an existing key or
     * constraint is skipped rather than replacing the stored one.
     */
    public final EntityInsertionAdapter<SafeBrowsingLog> __insertionAdapterOfSafeBrowsingLog;

    /**
     * Each shared statement is handed out through acquire and must go back through release; the
     * write methods below pair the two, with release in a finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUrlAndTime;

    public final SharedSQLiteStatement __preparedStmtOfUpdateBlockState;

    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the adapter and statement objects; their SQL is compiled when a statement is
     * first acquired, not here.
     */
    public SafeBrowsingLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSafeBrowsingLog = new EntityInsertionAdapter<SafeBrowsingLog>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `SafeBrowsingLog` (`url`,`isBlockedByApi`,`time`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SafeBrowsingLog value) {
                // Binding follows the column list of the query: url at 1, isBlockedByApi at 2,
                // time at 3, id at 4; a null url is bound as SQL NULL instead of being passed to
                // bindString.
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                // The block state is stored as a number, not a boolean; the queries below compare
                // it against 0, 1 and 2.
                stmt.bindLong(2, value.isBlockedByApi());
                stmt.bindLong(3, value.getTime());
                stmt.bindLong(4, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByUrlAndTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches only rows where both url and time are equal; because url = NULL is never
                // true in SQL, a null url deletes nothing.
                final String _query = "delete from SafeBrowsingLog where url = ? and time =? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateBlockState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes the state of every row with the given url, not just a single log entry.
                final String _query = "update SafeBrowsingLog set isBlockedByApi = ?  where url = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Resets both non-zero states 1 and 2 to 0 without deleting rows; rows holding any
                // other value are left as they are.
                final String _query = "update SafeBrowsingLog set isBlockedByApi = 0  where isBlockedByApi = 1 or isBlockedByApi = 2";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from SafeBrowsingLog";
                return _query;
            }
        };
    }

    @Override
    public void insertRule(final SafeBrowsingLog rule) {
        // The assertion rejects calls made while a suspending transaction is open; the insert
        // commits only if setTransactionSuccessful runs before endTransaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSafeBrowsingLog.insert(rule);
            this.__db.setTransactionSuccessful();
        } finally {
            // Running in finally, endTransaction commits on success and rolls back if the insert
            // threw.
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after endTransaction, so
        // it goes back to the shared slot even when execution throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void setBlockForUid(final String url, final long time) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByUrlAndTime.acquire();
        if (url == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, url);
        }
        // time goes to placeholder 2, after the url at placeholder 1, matching the order in the
        // WHERE clause.
        _stmt.bindLong(2, time);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByUrlAndTime.release(_stmt);
        }
    }

    @Override
    public void updateBlockState(final String url, final int isBlockedByApi) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateBlockState.acquire();
        _stmt.bindLong(1, isBlockedByApi);
        if (url == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, url);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateBlockState.release(_stmt);
        }
    }

    /**
     * Rows are kept, so observeAll reports the same total afterwards, while countAll can rise. For
     * example, states 1, 2 and 0 count 2 before the reset and 3 after, since every row is then 0.
     */
    @Override
    public void clearAll() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public PagingSource<Integer, SafeBrowsingLogItem> pageByUid(final long time) {
        // Keeps rows newer than time whose state is not 1 and collapses them to one row per url.
        // count(url) is the number of such rows for that url, and the groups are ordered by time
        // descending. For example, url a logged at 5, 9 and 12 with state 0 and time 6 yields one
        // item for a with count 2. The id, state and time of a grouped row are taken from one row
        // of its group.
        final String _sql = "select id,url,isBlockedByApi,time,count(url) as count  from SafeBrowsingLog where isBlockedByApi != 1 and time >?  Group By url order by time desc ";
        // One bind slot for the single placeholder; the paging source runs this statement with its
        // own limit and offset for each page it loads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        // The table name tells the paging source what to watch; a write to SafeBrowsingLog
        // invalidates it so the pager loads fresh pages.
        return new LimitOffsetPagingSource<SafeBrowsingLogItem>(_statement, __db, "SafeBrowsingLog") {
            @Override
            public List<SafeBrowsingLogItem> convertRows(final Cursor _cursor) {
                // Columns follow the select list: id, url, isBlockedByApi, time, count
                final List<SafeBrowsingLogItem> _result = new ArrayList<SafeBrowsingLogItem>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final SafeBrowsingLogItem _item;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(0);
                    final String _tmpUrl;
                    if (_cursor.isNull(1)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(1);
                    }
                    final int _tmpIsBlockedByApi;
                    _tmpIsBlockedByApi = _cursor.getInt(2);
                    final long _tmpTime;
                    _tmpTime = _cursor.getLong(3);
                    final int _tmpCount;
                    // count(url) skips NULL urls, so the group formed by NULL-url rows reports a
                    // count of 0 alongside its null url.
                    _tmpCount = _cursor.getInt(4);
                    _item = new SafeBrowsingLogItem(_tmpId,_tmpUrl,_tmpIsBlockedByApi,_tmpTime,_tmpCount);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    @Override
    public LiveData<Integer> observeAll() {
        // Counts every log row whatever its state; count(id) leaves out rows whose id is NULL.
        final String _sql = "select count(id) from SafeBrowsingLog";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Callable re-runs whenever SafeBrowsingLog changes while the LiveData is observed;
        // false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "SafeBrowsingLog"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // An aggregate without GROUP BY yields exactly one row, so the 0 branch only
                    // covers an empty cursor.
                    if(_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query when the Callable is finalized, since the LiveData may
            // re-run the same statement many times until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Integer> countAll() {
        // Counts rows in any state except 1, so states 0 and 2 both count; for example, states 0,
        // 1, 2, 2 give 3.
        final String _sql = "select count(id) from SafeBrowsingLog where isBlockedByApi != 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "SafeBrowsingLog"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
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
    public LiveData<List<String>> observeTotal() {
        // Returns each distinct url once, with at most one null entry when some rows have a NULL
        // url; without ORDER BY the order is whatever SQLite returns.
        final String _sql = "select distinct url from SafeBrowsingLog";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "SafeBrowsingLog"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The list is presized from the cursor count so it does not grow while being
                    // filled.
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
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Integer> observeCount() {
        // Reads the BrowserEndPoint table rather than SafeBrowsingLog, counting rows with
        // isBlocked = 1 whose queryString is not NULL.
        final String _sql = "select count(queryString) from BrowserEndPoint where isBlocked = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Because the watched table is BrowserEndPoint, this LiveData refreshes on writes there
        // and not on SafeBrowsingLog writes.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "BrowserEndPoint"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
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

    /**
     * Returns the immutable shared empty list from Collections, so callers cannot add to it.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
