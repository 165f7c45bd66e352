/*
 * Reads and writes per-app domain rules in the PerAppDomain table through Room, and serves
 * blocked-traffic statistics joined from firewalllogs, AppInfo and FirewallRule. Writes run
 * synchronously inside a database transaction and use compiled statements built once in the
 * constructor. Single-row lookups bind a pooled query, read the first row and release the query in
 * a finally block. Counts come back as LiveData that re-run their query whenever a listed table
 * changes. Lists come back as LimitOffsetPagingSource objects that page with LIMIT/OFFSET and map
 * each cursor row by fixed column position.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import app.db.PerAppDomain;
import app.firewall.rule.VpnPerAppData;
import app.firewall.stats.AppNameAndUid;
import app.firewall.stats.BlockedDomainData;
import app.firewall.stats.DomainBlockData;
import app.firewall.stats.QueryCountData;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements RuleDao with hand-bound SQL. toBlock is stored as the integer 0 or 1 and converted to
 * a boolean on read, and single rules are matched on the uid and domain pair.
 */
public final class PerAppDomainDaoImpl implements RuleDao {
    /**
     * Database that every statement, transaction and invalidation watcher below goes through.
     */
    @NonNull
    public final RoomDatabase database;
    /**
     * Writes a full PerAppDomain row with INSERT OR REPLACE, so a row that collides on a
     * uniqueness constraint is removed and replaced instead of raising an error.
     */
    @NonNull
    public final EntityInsertionAdapter<PerAppDomain> insertAdapter;
    /**
     * Rewrites every column of the row whose uid and domain match the entity. OR IGNORE skips a
     * row instead of failing when the new values would break a constraint.
     */
    @NonNull
    public final EntityDeletionOrUpdateAdapter<PerAppDomain> updateAdapter;
    /**
     * Clears toBlock on every row of one uid; deleteByLevel runs it.
     */
    @NonNull
    public final SharedSQLiteStatement unblockByUid;
    /**
     * Clears toBlock for one domain across all uids.
     */
    @NonNull
    public final SharedSQLiteStatement unblockByDomain;
    /**
     * Clears toBlock for a single domain and uid pair; setFlag runs it.
     */
    @NonNull
    public final SharedSQLiteStatement unblockByDomainUid;
    @NonNull
    public final SharedSQLiteStatement unblockUidAll;
    /**
     * Sets toBlock to 1 for a single domain and uid pair; updateLevel runs it.
     */
    @NonNull
    public final SharedSQLiteStatement blockByDomainUid;

    /**
     * Builds every adapter and shared statement up front, so repeated calls can reuse a compiled
     * statement instead of recompiling the SQL each time.
     */
    public PerAppDomainDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PerAppDomain>(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PerAppDomain` (`domain`,`uid`,`timestamp`,`domainCount`,`toBlock`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PerAppDomain entity) {
                // A null domain is bound as SQL NULL. The five placeholders follow the column list
                // order: domain, uid, timestamp, domainCount, toBlock.
                if (entity.getDomain() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDomain());
                }
                statement.bindLong(2, entity.getUid());
                statement.bindLong(3, entity.getTimestamp());
                statement.bindLong(4, entity.getDomainCount());
                // Booleans are written as 1 or 0 because SQLite has no boolean column type.
                final int _tmp = entity.isToBlock() ? 1 : 0;
                statement.bindLong(5, _tmp);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PerAppDomain>(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `PerAppDomain` SET `domain` = ?,`uid` = ?,`timestamp` = ?,`domainCount` = ?,`toBlock` = ? WHERE `uid` = ? AND `domain` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PerAppDomain entity) {
                // Placeholders 1 to 5 carry the new values and placeholders 6 and 7 the WHERE
                // keys. Both come from the same entity, so this adapter cannot move a row to a
                // different uid or domain.
                if (entity.getDomain() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDomain());
                }
                statement.bindLong(2, entity.getUid());
                statement.bindLong(3, entity.getTimestamp());
                statement.bindLong(4, entity.getDomainCount());
                final int _tmp = entity.isToBlock() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, entity.getUid());
                // With a null domain the WHERE clause compares domain = NULL, which SQL never
                // treats as true, so no row is updated.
                if (entity.getDomain() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDomain());
                }
            }
        };
        this.unblockByUid = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "update PerAppDomain set toBlock = 0 where uid=? ";
            }
        };
        this.unblockByDomain = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "update PerAppDomain set toBlock = 0 where domain = ? ";
            }
        };
        this.unblockByDomainUid = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "update PerAppDomain set toBlock = 0 where domain = ? and uid = ?";
            }
        };
        this.unblockUidAll = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "update PerAppDomain set toBlock = 0 where uid = ? ";
            }
        };
        this.blockByDomainUid = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "update PerAppDomain set toBlock = 1 where domain = ? and uid = ?";
            }
        };
    }

    /**
     * Reports that this DAO needs no type converters; every column is mapped by hand below.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertRule(@NonNull final PerAppDomain perAppDomain) {
        // Blocking calls must not run inside a suspending transaction, so this check fails before
        // the transaction starts.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // setTransactionSuccessful is reached only when insert returns normally. endTransaction in
        // the finally block then commits, or rolls back if insert threw.
        try {
            insertAdapter.insert(perAppDomain);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates the stored row for the entity's uid and domain. Unlike insertRule, no row is created
     * when none matches, and the count of changed rows returned by handle is discarded.
     */
    @Override
    public void replaceRule(@NonNull final PerAppDomain perAppDomain) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(perAppDomain);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Clears toBlock for the row whose domain is flag and whose uid is uid. For example, flag
     * "a.com" with uid 10123 sets toBlock to 0 on that pair only, leaving the same domain under
     * other uids unchanged.
     */
    @Override
    public void setFlag(String flag, int uid) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in finally after
        // endTransaction, so it goes back to the shared slot even if the update throws.
        final SupportSQLiteStatement _stmt = unblockByDomainUid.acquire();
        int _argIndex = 1;
        if (flag == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, flag);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            unblockByDomainUid.release(_stmt);
        }
    }

    /**
     * Marks the domain and uid pair as blocked by setting toBlock to 1. A pair with no existing
     * row is not created, so the flag only takes effect once insertRule has stored that pair.
     */
    @Override
    public void updateLevel(String domain, int uid) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = blockByDomainUid.acquire();
        int _argIndex = 1;
        if (domain == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, domain);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            blockByDomainUid.release(_stmt);
        }
    }

    /**
     * Unblocks every domain of one uid by setting toBlock to 0; the rows stay and only the flag
     * changes.
     */
    @Override
    public void deleteByLevel(int uid) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = unblockByUid.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uid);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            unblockByUid.release(_stmt);
        }
    }

    /**
     * Returns the stored domain string when a row matches the uid and domain pair, or null when
     * none does. It also returns null when domain is null, since domain = NULL never matches.
     */
    @Override
    public String findLabel(int uid, String domain) {
        final String _sql = "select domain from PerAppDomain where uid = ? and domain = ?";
        // Pooled query sized for two arguments; it is released in finally so the pool can hand it
        // out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        if (domain == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domain);
        }
        database.assertNotSuspendingTransaction();
        final String _result;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Only the first row is read; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            // The value is returned from inside try, so the cursor is closed and the query
            // released only after the value has been read.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the stored domainCount and toBlock flag of the uid and domain pair as VpnPerAppData,
     * or null when no row matches. For example, a row with domainCount 7 and toBlock 1 yields
     * count 7 and true.
     */
    @Override
    public VpnPerAppData findResult(int uid, String domain) {
        final String _sql = "select domainCount, toBlock from PerAppDomain where uid = ? and domain = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        if (domain == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domain);
        }
        database.assertNotSuspendingTransaction();
        final VpnPerAppData _result;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _tmpDomainCount;
                _tmpDomainCount = _cursor.getInt(0);
                final boolean _tmpToBlock;
                final int _tmp;
                _tmp = _cursor.getInt(1);
                // Any nonzero integer reads as true, which matches the 1 or 0 the adapters write.
                _tmpToBlock = _tmp != 0;
                _result = new VpnPerAppData(_tmpDomainCount, _tmpToBlock);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Live count of rows with toBlock = 1 over all uids, recomputed each time PerAppDomain is
     * changed.
     */
    @Override
    public LiveData countAll() {
        final String _sql = "select count(*) from PerAppDomain  where toBlock = 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false argument means the query is not wrapped in a transaction. The same callable
        // and bound statement serve every recomputation.
        return database.getInvalidationTracker().createLiveData(new String[] {"PerAppDomain"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Integer _result;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // count(*) always yields one row, so the 0 fallback only covers a cursor that
                    // returns none.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is shared by all recomputations, so it is released only when the
            // callable itself is finalized, not after each query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Live count of firewalllogs rows with port 80 and isBlocked = 1, refreshed whenever
     * firewalllogs changes. DISTINCT acts on the single count row, so the result equals count(*).
     */
    @Override
    public LiveData countActive() {
        final String _sql = "select  distinct  count(*) from firewalllogs where  port  = 80 and isBlocked = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"firewalllogs"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Integer _result;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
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
     * Live newest timestamp among PerAppDomain rows for the given domain, counting only uids other
     * than 1000 that also have an AppInfo row. It emits 0 when no row qualifies, for example when
     * the domain is stored only under uid 1000.
     */
    @Override
    public LiveData countForKey(String dom) {
        final String _sql = "select a.timestamp as time from PerAppDomain a join AppInfo b on a.uid = b.uid where a.uid != 1000 and a.domain=? order by timestamp desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (dom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dom);
        }
        // Both joined tables are watched, so a change to either AppInfo or PerAppDomain re-runs
        // the query.
        return database.getInvalidationTracker().createLiveData(new String[]{"PerAppDomain","AppInfo"}, false, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Long _result;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getLong(0);
                    } else {
                        _result = 0L;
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
     * Pages one row per app name with the number of blocked firewalllogs rows for the given
     * domain, skipping uid 1000 and uids absent from AppInfo. For example, 3 blocked rows from app
     * A and 2 from app B give (A, 3) and (B, 2).
     */
    @Override
    public PagingSource getPagedByKey(String domainKey) {
        final String _sql = "select  b.appName as name,  count(a.domain) as count from firewalllogs a join AppInfo b on a.uid = b.uid where a.uid != 1000 and  a.isBlocked=1 and a.domain=? group by b.appName order by timestamp desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (domainKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domainKey);
        }
        // The source is invalidated whenever firewalllogs or AppInfo changes, so the pager reloads
        // instead of keeping stale pages.
        return new LimitOffsetPagingSource<QueryCountData>(_statement, database, "firewalllogs","AppInfo") {
            @Override
            @NonNull
            public List<QueryCountData> convertRows(@NonNull final Cursor cursor) {
                // Column positions follow the SELECT order (name, then count); reordering the
                // query's columns requires changing these indexes.
                final int _cursorIndexOfName = 0;
                final int _cursorIndexOfCount = 1;
                final List<QueryCountData> _result = new ArrayList<QueryCountData>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final QueryCountData _item;
                    final String _tmpName;
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName);
                    }
                    final int _tmpCount;
                    _tmpCount = cursor.getInt(_cursorIndexOfCount);
                    // Only count and name come from the query; the remaining two constructor
                    // arguments are passed as null.
                    _item = new QueryCountData(_tmpCount, _tmpName, null, null);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Live number of distinct app names with blocked firewalllogs rows for the domain. With the
     * apps A and B from getPagedByKey this emits 2.
     */
    @Override
    public LiveData countByTag(String domainKey) {
        final String _sql = "select count(distinct appName) from firewalllogs a join AppInfo b on a.uid = b.uid where a.uid != 1000 and  a.isBlocked=1 and a.domain=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (domainKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domainKey);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"firewalllogs","AppInfo"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Integer _result;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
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
     * Live total of blocked firewalllogs rows for the domain across apps other than uid 1000. With
     * 3 rows from A and 2 from B this emits 5, the sum of the getPagedByKey counts.
     */
    @Override
    public LiveData countByKey(String domainKey) {
        final String _sql = "select   count(a.domain) as count from firewalllogs a join AppInfo b on a.uid = b.uid where a.uid != 1000 and  a.isBlocked=1 and a.domain=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (domainKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domainKey);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"firewalllogs","AppInfo"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Integer _result;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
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
     * Pages each distinct domain found in a blocked firewalllogs row with port 80; a NULL domain
     * is passed on as a null list element.
     */
    @NonNull
    @Override
    public PagingSource getAllPaged() {
        final String _sql = "select distinct domain from firewalllogs where  port  = 80 and isBlocked = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetPagingSource<String>(_statement, database, "firewalllogs") {
            @Override
            @NonNull
            public List<String> convertRows(@NonNull final Cursor cursor) {
                final int _cursorIndexOfDomain = 0;
                final List<String> _result = new ArrayList<String>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String _item;
                    if (cursor.isNull(_cursorIndexOfDomain)) {
                        _item = null;
                    } else {
                        _item = cursor.getString(_cursorIndexOfDomain);
                    }
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Pages one row per uid other than 1000, with its app name and its number of PerAppDomain
     * rows. Groups are ordered by the largest timestamp in each, so the uid with the newest
     * activity comes first.
     */
    @Override
    public PagingSource getUnreadPaged() {
        final String _sql = "select b.appName as name, count(a.domain) as count, a.uid as uid from PerAppDomain a join AppInfo b on a.uid = b.uid where a.uid != 1000 group by a.uid order by max(timestamp) desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetPagingSource<QueryCountData>(_statement, database, "PerAppDomain","AppInfo") {
            @Override
            @NonNull
            public List<QueryCountData> convertRows(@NonNull final Cursor cursor) {
                final int _cursorIndexOfName = 0;
                final int _cursorIndexOfCount = 1;
                final int _cursorIndexOfUid = 2;
                final List<QueryCountData> _result = new ArrayList<QueryCountData>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final QueryCountData _item;
                    final String _tmpName;
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName);
                    }
                    final int _tmpCount;
                    _tmpCount = cursor.getInt(_cursorIndexOfCount);
                    final Integer _tmpUid;
                    if (cursor.isNull(_cursorIndexOfUid)) {
                        _tmpUid = null;
                    } else {
                        _tmpUid = cursor.getInt(_cursorIndexOfUid);
                    }
                    // Fills count, name and uid, leaving the third constructor argument null.
                    _item = new QueryCountData(_tmpCount, _tmpName, null, _tmpUid);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Pages each domain from blocked port-80 FirewallLogs rows with its number of log rows. The
     * left join keeps domains that have no FirewallRule entry.
     */
    @Override
    public PagingSource getActivePaged() {
        final String _sql = "select a.domain ,count(a.domain) as count from    FirewallLogs as a left join FirewallRule b on a.domain=b.domain  where port = 80 and isBlocked = 1  group by a.domain order by timeStamp desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Listing both FirewallLogs and FirewallRule makes an edit to either table invalidate the
        // loaded pages.
        return new LimitOffsetPagingSource<DomainBlockData>(_statement, database, "FirewallLogs","FirewallRule") {
            @Override
            @NonNull
            public List<DomainBlockData> convertRows(@NonNull final Cursor cursor) {
                final int _cursorIndexOfDomain = 0;
                final int _cursorIndexOfCount = 1;
                final List<DomainBlockData> _result = new ArrayList<DomainBlockData>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final DomainBlockData _item;
                    final String _tmpDomain;
                    if (cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(_cursorIndexOfDomain);
                    }
                    final Integer _tmpCount;
                    // The count is checked for NULL before it is read, so DomainBlockData receives
                    // a null Integer rather than 0 in that case.
                    if (cursor.isNull(_cursorIndexOfCount)) {
                        _tmpCount = null;
                    } else {
                        _tmpCount = cursor.getInt(_cursorIndexOfCount);
                    }
                    // Only domain and count come from the query; the second DomainBlockData
                    // argument is left null.
                    _item = new DomainBlockData(_tmpDomain, null, _tmpCount);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Pages the blocked domains of one uid that also have at least one FirewallLogs row for the
     * same uid and domain. Grouping by domain lists each domain once, however many log rows match.
     */
    @Override
    public PagingSource getRecentPaged(int uid) {
        final String _sql = "select a.domain from PerAppDomain a join FirewallLogs b on a.uid = b.uid and a.domain = b.domain where a.uid = ? and toBlock = 1 group by a.domain";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        return new LimitOffsetPagingSource<String>(_statement, database, "PerAppDomain","FirewallLogs") {
            @Override
            @NonNull
            public List<String> convertRows(@NonNull final Cursor cursor) {
                final int _cursorIndexOfDomain = 0;
                final List<String> _result = new ArrayList<String>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String _item;
                    if (cursor.isNull(_cursorIndexOfDomain)) {
                        _item = null;
                    } else {
                        _item = cursor.getString(_cursorIndexOfDomain);
                    }
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Pages the blocked domains of one uid, newest first, with their FirewallRule category flags
     * and their PerAppDomain hit count and timestamp.
     */
    @Override
    public PagingSource getPagedByLevel(int uid) {
        // The left join keeps domains with no FirewallRule row. For those domains the flag columns
        // are NULL, and they are read below with getInt without a null check.
        final String _sql = "select a.domain, uid, isMalicious, isAds, isAdult, isUserDefined,isPhishing , a.domainCount as count, timestamp, a.toBlock from PerAppDomain as a left join FirewallRule as f on a.domain = f.domain where uid = ? and toBlock=1 group by a.domain order by timestamp desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        return new LimitOffsetPagingSource<BlockedDomainData>(_statement, database, "PerAppDomain","FirewallRule") {
            @Override
            @NonNull
            public List<BlockedDomainData> convertRows(@NonNull final Cursor cursor) {
                final int _cursorIndexOfDomain = 0;
                final int _cursorIndexOfUid = 1;
                final int _cursorIndexOfMalicious = 2;
                final int _cursorIndexOfAds = 3;
                final int _cursorIndexOfAdult = 4;
                final int _cursorIndexOfUserDefined = 5;
                final int _cursorIndexOfPhishing = 6;
                final int _cursorIndexOfCount = 7;
                final int _cursorIndexOfTimestamp = 8;
                // Indexes follow the SELECT column order from 0 to 9; reordering the query
                // requires updating them.
                final int _cursorIndexOfToBlock = 9;
                final List<BlockedDomainData> _result = new ArrayList<BlockedDomainData>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final BlockedDomainData _item;
                    final String _tmpDomain;
                    if (cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(_cursorIndexOfDomain);
                    }
                    final int _tmpUid;
                    _tmpUid = cursor.getInt(_cursorIndexOfUid);
                    final boolean _tmpIsMalicious;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfMalicious);
                    _tmpIsMalicious = _tmp != 0;
                    final boolean _tmpIsAds;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfAds);
                    _tmpIsAds = _tmp_1 != 0;
                    final boolean _tmpIsAdult;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfAdult);
                    _tmpIsAdult = _tmp_2 != 0;
                    final boolean _tmpIsUserDefined;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfUserDefined);
                    _tmpIsUserDefined = _tmp_3 != 0;
                    final boolean _tmpIsPhishing;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfPhishing);
                    _tmpIsPhishing = _tmp_4 != 0;
                    final int _tmpCount;
                    _tmpCount = cursor.getInt(_cursorIndexOfCount);
                    final long _tmpTimestamp;
                    _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                    final Boolean _tmpToBlock;
                    final Integer _tmp_5;
                    // toBlock maps to a nullable Boolean: NULL stays null, and any other value
                    // becomes value != 0.
                    if (cursor.isNull(_cursorIndexOfToBlock)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getInt(_cursorIndexOfToBlock);
                    }
                    if (_tmp_5 == null) {
                        _tmpToBlock = null;
                    } else {
                        _tmpToBlock = _tmp_5 != 0;
                    }
                    // The constructor order is domain, uid, malicious, adult, ads, userDefined,
                    // count, timestamp, toBlock, isBlocked, phishing, which differs from the
                    // SELECT order. isBlocked is null because this query does not select it.
                    _item = new BlockedDomainData(_tmpDomain, _tmpUid, _tmpIsMalicious, _tmpIsAdult, _tmpIsAds, _tmpIsUserDefined, _tmpCount, _tmpTimestamp, _tmpToBlock, null, _tmpIsPhishing);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Pages every domain stored for one uid, blocked or not, with rule flags and an isBlocked
     * value from FirewallLogs. The inner join on domain alone drops domains that have no log row
     * under any uid.
     */
    @Override
    public PagingSource getHistoryPaged(int uid) {
        final String _sql = "select a.domain, a.uid, f.isMalicious, f.isAds, f.isAdult, f.isUserDefined, f.isPhishing , a.domainCount as count, a.timestamp, a.toBlock, fl.isBlocked from PerAppDomain as a left join FirewallRule as f on a.domain = f.domain inner join FirewallLogs as fl on fl.domain=a.domain where  a.uid = ? group by a.domain order by a.timestamp desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        return new LimitOffsetPagingSource<BlockedDomainData>(_statement, database, "PerAppDomain","FirewallRule","FirewallLogs") {
            @Override
            @NonNull
            public List<BlockedDomainData> convertRows(@NonNull final Cursor cursor) {
                final int _cursorIndexOfDomain = 0;
                final int _cursorIndexOfUid = 1;
                final int _cursorIndexOfMalicious = 2;
                final int _cursorIndexOfAds = 3;
                final int _cursorIndexOfAdult = 4;
                final int _cursorIndexOfUserDefined = 5;
                final int _cursorIndexOfPhishing = 6;
                final int _cursorIndexOfCount = 7;
                final int _cursorIndexOfTimestamp = 8;
                final int _cursorIndexOfToBlock = 9;
                // Column 10 carries fl.isBlocked, the only column this mapping adds beyond
                // getPagedByLevel.
                final int _cursorIndexOfIsBlocked = 10;
                final List<BlockedDomainData> _result = new ArrayList<BlockedDomainData>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final BlockedDomainData _item;
                    final String _tmpDomain;
                    if (cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(_cursorIndexOfDomain);
                    }
                    final int _tmpUid;
                    _tmpUid = cursor.getInt(_cursorIndexOfUid);
                    final boolean _tmpIsMalicious;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfMalicious);
                    _tmpIsMalicious = _tmp != 0;
                    final boolean _tmpIsAds;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfAds);
                    _tmpIsAds = _tmp_1 != 0;
                    final boolean _tmpIsAdult;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfAdult);
                    _tmpIsAdult = _tmp_2 != 0;
                    final boolean _tmpIsUserDefined;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfUserDefined);
                    _tmpIsUserDefined = _tmp_3 != 0;
                    final boolean _tmpIsPhishing;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfPhishing);
                    _tmpIsPhishing = _tmp_4 != 0;
                    final int _tmpCount;
                    _tmpCount = cursor.getInt(_cursorIndexOfCount);
                    final long _tmpTimestamp;
                    _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                    final Boolean _tmpToBlock;
                    final Integer _tmp_5;
                    if (cursor.isNull(_cursorIndexOfToBlock)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getInt(_cursorIndexOfToBlock);
                    }
                    if (_tmp_5 == null) {
                        _tmpToBlock = null;
                    } else {
                        _tmpToBlock = _tmp_5 != 0;
                    }
                    final Boolean _tmpIsBlocked;
                    final Integer _tmp_6;
                    if (cursor.isNull(_cursorIndexOfIsBlocked)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = cursor.getInt(_cursorIndexOfIsBlocked);
                    }
                    // A NULL isBlocked stays null; otherwise any nonzero value reads as true.
                    if (_tmp_6 == null) {
                        _tmpIsBlocked = null;
                    } else {
                        _tmpIsBlocked = _tmp_6 != 0;
                    }
                    _item = new BlockedDomainData(_tmpDomain, _tmpUid, _tmpIsMalicious, _tmpIsAdult, _tmpIsAds, _tmpIsUserDefined, _tmpCount, _tmpTimestamp, _tmpToBlock, _tmpIsBlocked, _tmpIsPhishing);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Pages one entry per app with at least one domain where toBlock = 1, giving its uid, app name
     * and package. Rows with uid 1000 are left out.
     */
    @Override
    public PagingSource getSummaryPaged() {
        final String _sql = "select a.uid as uid, appName as name, b.packageInfo as packageName from PerAppDomain a join AppInfo b on a.uid = b.uid where a.toBlock = 1 and a.uid!=1000 group by a.uid";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetPagingSource<AppNameAndUid>(_statement, database, "PerAppDomain","AppInfo") {
            @Override
            @NonNull
            public List<AppNameAndUid> convertRows(@NonNull final Cursor cursor) {
                final int _cursorIndexOfUid = 0;
                final int _cursorIndexOfName = 1;
                // The packageInfo column at position 2 becomes the package name passed to
                // AppNameAndUid.
                final int _cursorIndexOfPackageInfo = 2;
                final List<AppNameAndUid> _result = new ArrayList<AppNameAndUid>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final AppNameAndUid _item;
                    final int _tmpUid;
                    _tmpUid = cursor.getInt(_cursorIndexOfUid);
                    final String _tmpName;
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpPackageName;
                    if (cursor.isNull(_cursorIndexOfPackageInfo)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = cursor.getString(_cursorIndexOfPackageInfo);
                    }
                    _item = new AppNameAndUid(_tmpUid, _tmpName, _tmpPackageName);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }
}
