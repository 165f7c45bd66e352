/*
 * Implements FirewallDao by hand on a Room database, running SQL against a FirewallRule table and,
 * for the statistics queries, joining it to FirewallLogs on domain. Writes go through adapters and
 * SharedSQLiteStatement objects built once in the constructor. Each write acquires a statement,
 * binds its arguments, executes it inside a transaction and releases it in a finally block. Reads
 * take three forms: blocking single-row lookups that return null when nothing matches, LiveData
 * counts that Room's invalidation tracker recomputes when either table changes, and PagingSources
 * that page a query with LIMIT/OFFSET. Flags are stored as 0 or 1 and read back as true when
 * nonzero.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.firewall.stats.BlockedItem;
import app.firewall.stats.DomainBlockData;

import app.firewall.rule.VpnFirewallRule;

import app.db.FirewallRule;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FirewallRuleDaoImpl implements FirewallDao {
    /**
     * Every statement and query here is compiled against this database, and it owns the
     * transactions that each write opens.
     */
    public final RoomDatabase database;
    /**
     * Used by updateRule. Its INSERT OR REPLACE makes SQLite delete any row that conflicts on a
     * unique constraint and insert the new one, so all eight columns are overwritten.
     */
    public final EntityInsertionAdapter<FirewallRule> insertAdapter;
    /**
     * Rewrites all eight columns of the row whose domain matches. OR ABORT makes a constraint
     * conflict fail the statement with an exception.
     */
    public final EntityDeletionOrUpdateAdapter<FirewallRule> updateAdapter;
    /**
     * Used by insertRule. It only updates an existing row, so a domain with no row is left without
     * one. isPhishing and startTime are untouched, and OR IGNORE skips a conflicting row instead
     * of failing.
     */
    public final SharedSQLiteStatement updateApiStatusStatement;
    /**
     * Used by deleteRule. It sets apiStatus to 2 and clears isMalicious, and the row itself stays.
     */
    public final SharedSQLiteStatement clearMaliciousStatement;
    /**
     * Used by setRuleMalicious. It sets apiStatus to 2 and clears isAds.
     */
    public final SharedSQLiteStatement clearAdsStatement;
    /**
     * Used by deleteLogsByDomain. It sets apiStatus to 2 and clears isUserDefined on the rule row.
     */
    public final SharedSQLiteStatement clearUserDefinedStatement;
    /**
     * Used by deleteRuleByName. Of the statements here, it is the one that removes a FirewallRule
     * row, whatever its flags are.
     */
    public final SharedSQLiteStatement deleteStatement;

    public FirewallRuleDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FirewallRule>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 8 in bind below, so adding or
                // reordering a column means renumbering every bind.
                return "INSERT OR REPLACE INTO `FirewallRule` (`domain`,`apiStatus`,`startTime`,`isMalicious`,`isAds`,`isPhishing`,`isAdult`,`isUserDefined`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FirewallRule rule) {
                // Android's bindString rejects null, so a null domain is bound as SQL NULL
                // instead.
                if (rule.getDomain() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, rule.getDomain());
                }
                statement.bindLong(2, (long) rule.getApiStatus());
                statement.bindLong(3, rule.getStartTime());
                // Each boolean is stored as 1 or 0; readers in this class turn it back into a
                // boolean with != 0.
                statement.bindLong(4, rule.isMalicious() ? 1 : 0);
                statement.bindLong(5, rule.isAds() ? 1 : 0);
                statement.bindLong(6, rule.isPhishing() ? 1 : 0);
                statement.bindLong(7, rule.isAdult() ? 1 : 0);
                statement.bindLong(8, rule.isUserDefined() ? 1 : 0);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FirewallRule>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `FirewallRule` SET `domain` = ?,`apiStatus` = ?,`startTime` = ?,`isMalicious` = ?,`isAds` = ?,`isPhishing` = ?,`isAdult` = ?,`isUserDefined` = ? WHERE `domain` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FirewallRule rule) {
                if (rule.getDomain() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, rule.getDomain());
                }
                statement.bindLong(2, (long) rule.getApiStatus());
                statement.bindLong(3, rule.getStartTime());
                statement.bindLong(4, rule.isMalicious() ? 1 : 0);
                statement.bindLong(5, rule.isAds() ? 1 : 0);
                statement.bindLong(6, rule.isPhishing() ? 1 : 0);
                statement.bindLong(7, rule.isAdult() ? 1 : 0);
                statement.bindLong(8, rule.isUserDefined() ? 1 : 0);
                // The domain is bound a second time, for the WHERE clause at index 9. Both indexes
                // get the same value, so the matched row keeps its domain.
                if (rule.getDomain() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, rule.getDomain());
                }
            }
        };
        this.updateApiStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter order is apiStatus, isMalicious, isUserDefined, isAds, isAdult, then
                // domain. insertRule binds in this order, not in the order of its own parameters.
                return "update or ignore FirewallRule set apiStatus = ?, isMalicious = ?,  isUserDefined = ?, isAds = ?, isAdult = ? where domain = ?";
            }
        };
        this.clearMaliciousStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update FirewallRule set apiStatus = 2, isMalicious = 0 where domain = ?";
            }
        };
        this.clearAdsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update FirewallRule set apiStatus = 2, isAds = 0 where domain = ?";
            }
        };
        this.clearUserDefinedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update FirewallRule set apiStatus = 2, isUserDefined = 0 where domain = ?";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete  from FirewallRule where  domain=?";
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<String> domains) {
        // Room's check that this blocking call is not running inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // The placeholder count depends on the list size, so this statement is compiled on each
        // call rather than shared. For example, three domains give "delete from FirewallRule where
        // domain in (?,?,?) and isUserDefined = 0".
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("delete from FirewallRule where domain in (");
        StringUtil.appendPlaceholders(stringBuilder, domains.size());
        // Rows with isUserDefined set survive even when their domain is in the list.
        stringBuilder.append(") and isUserDefined = 0");
        SupportSQLiteStatement statement = this.database.compileStatement(stringBuilder.toString());
        // SQLite bind indexes start at 1 and follow the placeholders in list order.
        int argIndex = 1;
        for (String str : (List<String>) domains) {
            // A null entry is bound as NULL, and since domain = NULL is never true in SQL it
            // matches no row.
            if (str == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindString(argIndex, str);
            }
            argIndex++;
        }
        // The delete commits only if setTransactionSuccessful ran; an exception skips it, and
        // endTransaction then rolls the delete back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public PagingSource getLogsPagingSource() {
        // The inner join keeps only domains with at least one FirewallLogs row that passes
        // isMalicious = 1 and isBlocked = 1. Each result row is one domain with its number of
        // joined log rows; for example, four matching logs give (domain, 4).
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select c.domain ,count(*) as count from FirewallLogs a  join FirewallRule  c on c.domain=a.domain where isMalicious = 1 and isBlocked=1 group by c.domain order by timeStamp desc", 0);
        // Both tables are watched, so a write to either one invalidates this source and the pager
        // reloads.
        return new LimitOffsetPagingSource<DomainBlockData>(_statement, this.database, new String[]{"FirewallLogs", "FirewallRule"}) {
            @Override
            public List<DomainBlockData> convertRows(Cursor cursor) {
                // Columns are read by position, 0 for domain and 1 for count, matching the select
                // list. A null count stays null, and the middle DomainBlockData argument is always
                // null here.
                List<DomainBlockData> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _tmpDomain;
                    if (cursor.isNull(0)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(0);
                    }
                    Integer _tmpCount = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
                    DomainBlockData domainBlockData = new DomainBlockData(_tmpDomain, null, _tmpCount);
                    list.add(domainBlockData);
                }
                return list;
            }
        };
    }

    @Override
    public PagingSource getRulesPagingSource() {
        // Pages the bare domain strings of rules with isAds = 1. Only FirewallRule is watched.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select domain from FirewallRule where isAds = 1", 0);
        return new LimitOffsetPagingSource<String>(_statement, this.database, "FirewallRule") {
            @Override
            public List<String> convertRows(Cursor cursor) {
                List<String> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _item;
                    if (cursor.isNull(0)) {
                        _item = null;
                    } else {
                        _item = cursor.getString(0);
                    }
                    list.add(_item);
                }
                return list;
            }
        };
    }

    @Override
    public PagingSource getDomainsPagingSource() {
        // Groups rules with isPhishing = 1 and their joined logs per domain, keeping joined rows
        // with isBlocked = 1. The sum of the count column over all pages equals getBlockedCount,
        // since both use the same join and filter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select a.domain ,count(a.domain) as count from FirewallRule  a left join FirewallLogs b on a.domain=b.domain  where isPhishing = 1 and isBlocked=1  group by a.domain order by timeStamp desc", 0);
        return new LimitOffsetPagingSource<DomainBlockData>(_statement, this.database, new String[]{"FirewallRule", "FirewallLogs"}) {
            @Override
            public List<DomainBlockData> convertRows(Cursor cursor) {
                List<DomainBlockData> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _tmpDomain;
                    if (cursor.isNull(0)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(0);
                    }
                    Integer _tmpCount = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
                    DomainBlockData domainBlockData = new DomainBlockData(_tmpDomain, null, _tmpCount);
                    list.add(domainBlockData);
                }
                return list;
            }
        };
    }

    @Override
    public VpnFirewallRule getRuleByDomain(String domain) {
        // Reads at most the first matching row and returns null when the domain has no rule.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select apiStatus, isAds, isAdult, isMalicious,isPhishing, isUserDefined, startTime from FirewallRule where domain = ?", 1);
        if (domain == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, domain);
        }
        this.database.assertNotSuspendingTransaction();
        VpnFirewallRule vpnFirewallRule = null;
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                // Cursor indexes follow the select list, 0 apiStatus through 6 startTime. The
                // VpnFirewallRule constructor takes a different order (apiStatus, isUserDefined,
                // startTime, isMalicious, isAds, isPhishing, isAdult), so a change to either list
                // needs the other rechecked.
                int _tmpApiStatus = _cursor.getInt(0);
                boolean _tmpIsAds = _cursor.getInt(1) != 0;
                boolean _tmpIsAdult = _cursor.getInt(2) != 0;
                boolean _tmpIsMalicious = _cursor.getInt(3) != 0;
                boolean _tmpIsPhishing = _cursor.getInt(4) != 0;
                boolean _tmpIsUserDefined = _cursor.getInt(5) != 0;
                long _tmpStartTime = _cursor.getLong(6);
                vpnFirewallRule = new VpnFirewallRule(_tmpApiStatus, _tmpIsUserDefined, _tmpStartTime, _tmpIsMalicious, _tmpIsAds, _tmpIsPhishing, _tmpIsAdult);
            }
        } finally {
            // The cursor is closed and the query released even when reading throws. release
            // returns the RoomSQLiteQuery to Room's shared pool, so _statement must not be used
            // afterwards.
            _cursor.close();
            _statement.release();
        }
        return vpnFirewallRule;
    }

    @Override
    public LiveData<Integer> getRulesCount() {
        // Counts joined rows, not distinct domains: an adult rule with three matching log rows
        // where isBlocked = 1 adds 3. getAdsPagingSource pages the same rows grouped per domain.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(a.domain) as count from FirewallRule  a left join FirewallLogs b on a.domain=b.domain  where isAdult = 1 and isBlocked=1", 0);
        // The Callable runs when the LiveData is observed and runs again whenever either listed
        // table is invalidated. The false argument means it is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FirewallRule", "FirewallLogs"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(FirewallRuleDaoImpl.this.database, _statement, false, null);
                try {
                    Integer num;
                    // A count query returns exactly one row, so the 0 fallback only covers a
                    // cursor that comes back empty.
                    if (_cursor.moveToFirst()) {
                        num = Integer.valueOf(_cursor.getInt(0));
                    } else {
                        num = Integer.valueOf(0);
                    }
                    return num;
                } finally {
                    _cursor.close();
                }
            }

            // The acquired query is held for the LiveData's whole life and goes back to the pool
            // only when this Callable is finalized by garbage collection.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteRule(String domain) {
        // Removes nothing: it sets apiStatus to 2 and clears isMalicious on the matching rule.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearMaliciousStatement.acquire();
        if (domain == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, domain);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in finally so the shared statement is free for the next caller, even when
            // execution throws.
            this.clearMaliciousStatement.release(statement);
        }
    }

    @Override
    public void deleteLogsByDomain(String domain) {
        this.database.assertNotSuspendingTransaction();
        // Changes only the FirewallRule row, clearing isUserDefined and setting apiStatus to 2. No
        // FirewallLogs rows are touched.
        SupportSQLiteStatement statement = this.clearUserDefinedStatement.acquire();
        if (domain == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, domain);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearUserDefinedStatement.release(statement);
        }
    }

    @Override
    public PagingSource getBlockedLogsPagingSource() {
        // No isBlocked filter here. A user-defined rule with no logs still yields one row with
        // count 1, because the left join produces a row with null log columns and count(a.domain)
        // counts it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select a.domain ,count(a.domain) as count from FirewallRule  a left join FirewallLogs b on a.domain=b.domain  where  isUserDefined = 1  group by a.domain order by timeStamp desc", 0);
        return new LimitOffsetPagingSource<DomainBlockData>(_statement, this.database, new String[]{"FirewallRule", "FirewallLogs"}) {
            @Override
            public List<DomainBlockData> convertRows(Cursor cursor) {
                List<DomainBlockData> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _tmpDomain;
                    if (cursor.isNull(0)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(0);
                    }
                    Integer _tmpCount = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
                    DomainBlockData domainBlockData = new DomainBlockData(_tmpDomain, null, _tmpCount);
                    list.add(domainBlockData);
                }
                return list;
            }
        };
    }

    @Override
    public void setRuleMalicious(String domain) {
        this.database.assertNotSuspendingTransaction();
        // Clears isAds and sets apiStatus to 2; isMalicious is not changed.
        SupportSQLiteStatement statement = this.clearAdsStatement.acquire();
        if (domain == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, domain);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAdsStatement.release(statement);
        }
    }

    @Override
    public LiveData<Integer> getBlockedCount() {
        // Counts joined rows for phishing rules with isBlocked = 1; getDomainsPagingSource pages
        // the same rows per domain.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(a.domain) as count from FirewallRule  a left join FirewallLogs b on a.domain=b.domain  where isPhishing = 1 and isBlocked=1", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FirewallRule", "FirewallLogs"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(FirewallRuleDaoImpl.this.database, _statement, false, null);
                try {
                    Integer num;
                    if (_cursor.moveToFirst()) {
                        num = Integer.valueOf(_cursor.getInt(0));
                    } else {
                        num = Integer.valueOf(0);
                    }
                    return num;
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
    public PagingSource getAdsPagingSource() {
        // Rules with isAdult = 1 grouped per domain. The counts over all pages add up to
        // getRulesCount.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select a.domain ,count(a.domain) as count from FirewallRule  a left join FirewallLogs b on a.domain=b.domain  where isAdult = 1 and isBlocked=1  group by a.domain order by timeStamp desc", 0);
        return new LimitOffsetPagingSource<DomainBlockData>(_statement, this.database, new String[]{"FirewallRule", "FirewallLogs"}) {
            @Override
            public List<DomainBlockData> convertRows(Cursor cursor) {
                List<DomainBlockData> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _tmpDomain;
                    if (cursor.isNull(0)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(0);
                    }
                    Integer _tmpCount = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
                    DomainBlockData domainBlockData = new DomainBlockData(_tmpDomain, null, _tmpCount);
                    list.add(domainBlockData);
                }
                return list;
            }
        };
    }

    @Override
    public PagingSource getAdultPagingSource() {
        // Pages the bare domain strings of rules with isMalicious = 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select domain from FirewallRule where isMalicious = 1", 0);
        return new LimitOffsetPagingSource<String>(_statement, this.database, "FirewallRule") {
            @Override
            public List<String> convertRows(Cursor cursor) {
                List<String> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _item;
                    if (cursor.isNull(0)) {
                        _item = null;
                    } else {
                        _item = cursor.getString(0);
                    }
                    list.add(_item);
                }
                return list;
            }
        };
    }

    @Override
    public LiveData<Integer> getMaliciousCount() {
        // No isBlocked filter. A user-defined rule with no logs counts once, and one with n
        // matching log rows counts n. This is the total that getBlockedLogsPagingSource splits per
        // domain.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(a.domain) as count from FirewallRule  a left join FirewallLogs b on a.domain=b.domain  where  isUserDefined = 1 ", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FirewallRule", "FirewallLogs"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(FirewallRuleDaoImpl.this.database, _statement, false, null);
                try {
                    Integer _result;
                    if (_cursor.moveToFirst()) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    } else {
                        _result = Integer.valueOf(0);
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
    public FirewallRule getLogByDomain(String domain) {
        // Returns a row only when apiStatus is 3 and isUserDefined is 0. Otherwise it returns
        // null, even if a rule for the domain exists.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select domain, apiStatus, isAds, isAdult, isMalicious,isPhishing, isUserDefined, startTime  from FirewallRule   where apiStatus=3 and  domain = ? and isUserDefined=0", 1);
        if (domain == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, domain);
        }
        this.database.assertNotSuspendingTransaction();
        FirewallRule firewallRule = null;
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                String _tmpDomain;
                if (_cursor.isNull(0)) {
                    _tmpDomain = null;
                } else {
                    _tmpDomain = _cursor.getString(0);
                }
                // Indexes are one higher than in getRuleByDomain because domain is column 0. The
                // FirewallRule constructor takes the insert adapter's column order.
                int _tmpApiStatus = _cursor.getInt(1);
                boolean _tmpIsAds = _cursor.getInt(2) != 0;
                boolean _tmpIsAdult = _cursor.getInt(3) != 0;
                boolean _tmpIsMalicious = _cursor.getInt(4) != 0;
                boolean _tmpIsPhishing = _cursor.getInt(5) != 0;
                boolean _tmpIsUserDefined = _cursor.getInt(6) != 0;
                long _tmpStartTime = _cursor.getLong(7);
                firewallRule = new FirewallRule(_tmpDomain, _tmpApiStatus, _tmpStartTime, _tmpIsMalicious, _tmpIsAds, _tmpIsPhishing, _tmpIsAdult, _tmpIsUserDefined);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return firewallRule;
    }

    @Override
    public void updateRule(FirewallRule rule) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Goes through INSERT OR REPLACE, so this creates the row when none exists and
            // otherwise replaces the conflicting row in full.
            this.insertAdapter.insert(rule);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<Integer> getPhishingCount() {
        // Counts distinct log domains, not rules. A rule with no logs contributes a NULL b.domain,
        // which count(distinct) ignores; for example, rule x with two logs and rule y with none
        // give 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(distinct b.domain) from FirewallRule a left join FirewallLogs b on a.domain=b.domain   where apiStatus=3  and isUserDefined=0", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FirewallRule", "FirewallLogs"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(FirewallRuleDaoImpl.this.database, _statement, false, null);
                try {
                    Integer num;
                    if (_cursor.moveToFirst()) {
                        num = Integer.valueOf(_cursor.getInt(0));
                    } else {
                        num = Integer.valueOf(0);
                    }
                    return num;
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
    public void deleteRuleByName(String domain) {
        this.database.assertNotSuspendingTransaction();
        // Deletes the rule row whatever its flags; FirewallLogs is not touched.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        if (domain == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, domain);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public LiveData<Integer> getAdsCount() {
        // Counts joined rows for ad rules with isBlocked = 1. getRulesPagingSource2 pages the same
        // rows per domain.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(a.domain) as count from FirewallRule  a left join FirewallLogs b on a.domain=b.domain  where isAds = 1 and isBlocked=1", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FirewallRule", "FirewallLogs"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(FirewallRuleDaoImpl.this.database, _statement, false, null);
                try {
                    Integer num;
                    if (_cursor.moveToFirst()) {
                        num = Integer.valueOf(_cursor.getInt(0));
                    } else {
                        num = Integer.valueOf(0);
                    }
                    return num;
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
    public PagingSource getUnblockedPagingSource() {
        // Same filter as getLogByDomain, with each domain wrapped in a BlockedItem. Only
        // FirewallRule is watched, so log changes do not invalidate it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select domain  from FirewallRule   where apiStatus=3 and isUserDefined=0 ", 0);
        return new LimitOffsetPagingSource<BlockedItem>(_statement, this.database, "FirewallRule") {
            @Override
            public List<BlockedItem> convertRows(Cursor cursor) {
                List<BlockedItem> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _tmpDomain;
                    if (cursor.isNull(0)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(0);
                    }
                    BlockedItem blockedItem = new BlockedItem(_tmpDomain);
                    list.add(blockedItem);
                }
                return list;
            }
        };
    }

    @Override
    public void insertRule(int apiStatus, String domain, boolean isUserDefined, boolean isMalicious, boolean isAdds, boolean isAdult) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateApiStatusStatement.acquire();
        // Binds follow the SQL, so isMalicious goes to index 2 and isUserDefined to index 3,
        // although the method lists them the other way round.
        statement.bindLong(1, (long) apiStatus);
        statement.bindLong(2, isMalicious ? 1 : 0);
        statement.bindLong(3, isUserDefined ? 1 : 0);
        statement.bindLong(4, isAdds ? 1 : 0);
        statement.bindLong(5, isAdult ? 1 : 0);
        if (domain == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, domain);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateApiStatusStatement.release(statement);
        }
    }

    @Override
    public PagingSource getAllRulesPagingSource() {
        // Pages the bare domain strings of rules with isUserDefined = 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select domain from FirewallRule where isUserDefined = 1", 0);
        return new LimitOffsetPagingSource<String>(_statement, this.database, "FirewallRule") {
            @Override
            public List<String> convertRows(Cursor cursor) {
                List<String> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _item;
                    if (cursor.isNull(0)) {
                        _item = null;
                    } else {
                        _item = cursor.getString(0);
                    }
                    list.add(_item);
                }
                return list;
            }
        };
    }

    @Override
    public PagingSource getRulesPagingSource2() {
        // Rules with isAds = 1 grouped per domain, with joined rows where isBlocked = 1. The
        // counts over all pages add up to getAdsCount, since both use the same join and filter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select a.domain ,count(a.domain) as count from FirewallRule  a left join FirewallLogs b on a.domain=b.domain  where isAds = 1 and isBlocked=1  group by a.domain order by timeStamp desc", 0);
        return new LimitOffsetPagingSource<DomainBlockData>(_statement, this.database, new String[]{"FirewallRule", "FirewallLogs"}) {
            @Override
            public List<DomainBlockData> convertRows(Cursor cursor) {
                List<DomainBlockData> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _tmpDomain;
                    if (cursor.isNull(0)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(0);
                    }
                    Integer _tmpCount = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
                    DomainBlockData domainBlockData = new DomainBlockData(_tmpDomain, null, _tmpCount);
                    list.add(domainBlockData);
                }
                return list;
            }
        };
    }
}
