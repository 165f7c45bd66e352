package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.firewall.stats.SafeBrowsingLogItem;
import app.db.SafeBrowsingLog;

@SuppressWarnings("unchecked")
public final class SafeBrowsingLogDaoImpl implements BlockRuleDao {
    public final RoomDatabase __db;

    public final z1.i_2<SafeBrowsingLog> __insertionAdapterOfSafeBrowsingLog;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByUrlAndTime;

    public final SharedSQLiteStatement __preparedStmtOfUpdateBlockState;

    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SafeBrowsingLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSafeBrowsingLog = new z1.i_2<SafeBrowsingLog>(__db) {
            @Override
            public String e() {
                // OR IGNORE skips a row that breaks a uniqueness or not-null constraint instead of
                // failing the call. nullif binds an id of 0 as NULL: id 0 is stored as NULL, while
                // id 7 stays 7.
                return "INSERT OR IGNORE INTO `SafeBrowsingLog` (`url`,`isBlockedByApi`,`time`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void i(e2.k_2 stmt, SafeBrowsingLog value) {
                if (value.getUrl() == null) {
                    stmt.l0(1);
                } else {
                    stmt.t(1, value.getUrl());
                }
                // Bind positions 1 to 4 must keep the column order of the INSERT above: url,
                // isBlockedByApi, time, id.
                stmt.N(2, value.getIsBlockedByApi());
                stmt.N(3, value.getTime());
                stmt.N(4, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByUrlAndTime = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                final String _query = "delete from SafeBrowsingLog where url = ? and time =? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateBlockState = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                final String _query = "update SafeBrowsingLog set isBlockedByApi = ?  where url = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                // Only states 1 and 2 are reset to 0. Rows holding any other value, including
                // NULL, are left as they are.
                final String _query = "update SafeBrowsingLog set isBlockedByApi = 0  where isBlockedByApi = 1 or isBlockedByApi = 2";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                final String _query = "Delete from SafeBrowsingLog";
                return _query;
            }
        };
    }

    @Override
    public void insertRule(final SafeBrowsingLog rule) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfSafeBrowsingLog.k(rule);
            this.__db.C();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.d();
        final e2.k_2 _stmt = this.__preparedStmtOfDeleteAll.b();
        this.__db.e();
        try {
            _stmt.w();
            this.__db.C();
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteAll.h(_stmt);
        }
    }

    /**
     * This deletes rather than updates. It removes every row whose url and time both equal the
     * arguments. A null url binds NULL, and url = NULL matches no row, so nothing is deleted.
     */
    @Override
    public void setBlockForUid(final String url, final long time) {
        this.__db.d();
        final e2.k_2 _stmt = this.__preparedStmtOfDeleteByUrlAndTime.b();
        if (url == null) {
            _stmt.l0(1);
        } else {
            _stmt.t(1, url);
        }
        _stmt.N(2, time);
        this.__db.e();
        try {
            _stmt.w();
            this.__db.C();
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteByUrlAndTime.h(_stmt);
        }
    }

    /**
     * This sets the state on every row with this url, not only the newest one. A null url matches
     * no row.
     */
    @Override
    public void updateBlockState(final String url, final int isBlockedByApi) {
        this.__db.d();
        final e2.k_2 _stmt = this.__preparedStmtOfUpdateBlockState.b();
        _stmt.N(1, isBlockedByApi);
        if (url == null) {
            _stmt.l0(2);
        } else {
            _stmt.t(2, url);
        }
        this.__db.e();
        try {
            _stmt.w();
            this.__db.C();
        } finally {
            this.__db.i();
            this.__preparedStmtOfUpdateBlockState.h(_stmt);
        }
    }

    /**
     * Rows are kept and only their state is reset. deleteAll is the method that removes rows.
     */
    @Override
    public void clearAll() {
        this.__db.d();
        final e2.k_2 _stmt = this.__preparedStmtOfClearAll.b();
        this.__db.e();
        try {
            _stmt.w();
            this.__db.C();
        } finally {
            this.__db.i();
            this.__preparedStmtOfClearAll.h(_stmt);
        }
    }

    @Override
    public PagingSource<Integer, SafeBrowsingLogItem> pageByUid(final long time) {
        // Rows in state 1 or with a NULL state are left out, as are rows at or before the given
        // time. Each url gives one item with its row count. id, isBlockedByApi and time come from
        // one row of that group, and SQLite does not promise it is the newest. Rows with a null
        // url form one group whose count(url) is 0.
        final String _sql = "select id,url,isBlockedByApi,time,count(url) as count  from SafeBrowsingLog where isBlockedByApi != 1 and time >?  Group By url order by time desc ";
        final z1.v_2 _statement = z1.v_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.N(_argIndex, time);
        // The source is tied to the SafeBrowsingLog table name, so Room invalidates it and reloads
        // pages when that table changes.
        return new LimitOffsetPagingSource<SafeBrowsingLogItem>(_statement, __db, "SafeBrowsingLog") {
            @Override
            public List<SafeBrowsingLogItem> n(final Cursor _cursor) {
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
        // count(id) skips rows whose id is NULL.
        final String _sql = "select count(id) from SafeBrowsingLog";
        final z1.v_2 _statement = z1.v_2.e(_sql, 0);
        return __db.m().e(new String[]{
                "SafeBrowsingLog"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = c2.b_2.c(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // A count query always yields one row. The 0 branch only covers an empty
                    // cursor.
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
                _statement.n();
            }
        });
    }

    @Override
    public LiveData<Integer> countAll() {
        // This counts rows not in state 1. Rows whose isBlockedByApi is NULL are also left out,
        // because NULL != 1 is not true.
        final String _sql = "select count(id) from SafeBrowsingLog where isBlockedByApi != 1";
        final z1.v_2 _statement = z1.v_2.e(_sql, 0);
        return __db.m().e(new String[]{
                "SafeBrowsingLog"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = c2.b_2.c(__db, _statement, false, null);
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
                _statement.n();
            }
        });
    }

    @Override
    public LiveData<List<String>> observeTotal() {
        // If any row has a null url, the list holds one null entry for it.
        final String _sql = "select distinct url from SafeBrowsingLog";
        final z1.v_2 _statement = z1.v_2.e(_sql, 0);
        return __db.m().e(new String[]{
                "SafeBrowsingLog"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                final Cursor _cursor = c2.b_2.c(__db, _statement, false, null);
                try {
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
                _statement.n();
            }
        });
    }

    @Override
    public LiveData<Integer> observeCount() {
        // This reads BrowserEndPoint, not SafeBrowsingLog, so the table name passed below must
        // stay BrowserEndPoint. Rows with a null queryString are not counted.
        final String _sql = "select count(queryString) from BrowserEndPoint where isBlocked = 1";
        final z1.v_2 _statement = z1.v_2.e(_sql, 0);
        return __db.m().e(new String[]{
                "BrowserEndPoint"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = c2.b_2.c(__db, _statement, false, null);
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
                _statement.n();
            }
        });
    }

    /**
     * This returns the shared immutable empty list. Adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
