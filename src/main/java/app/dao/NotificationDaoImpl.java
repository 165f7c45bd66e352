/*
 * Stores, updates, deletes and reads NotificationLog rows through Room. Writes go through one
 * insertion adapter or a shared compiled statement. Each write runs in its own transaction on the
 * shared RoomDatabase, and only off the main thread. Reads come back in two forms.
 * LimitOffsetPagingSource objects have mappers that rebuild each row into a NotificationLog and
 * then set its id. LiveData counts rerun whenever the table changes. Three deletes reuse the
 * action or source values of a page query and a counter, so those readers refresh after the delete
 * commits. The doesCount reset drives the doesCount counter to zero.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.NotificationLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FirewallLogDao entirely over the NotificationLog table. Every query names that table,
 * and every paging source and LiveData registers it as the one table whose changes trigger a
 * reload.
 */
@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements FirewallLogDao {
    /**
     * Shared by every statement, transaction, paging source and LiveData below. Writes begin and
     * end transactions on it, and its invalidation tracker tells the readers that the table
     * changed.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole NotificationLog rows. Its SQL and per-column binding are defined in the
     * constructor, and insertLog is its only caller.
     */
    private final EntityInsertionAdapter<NotificationLog> __insertionAdapterOfNotificationLog;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Backs updateBlockedFlag. Statements like this one are acquired and released around each use
     * instead of being compiled on every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateBlockFlag;

    /**
     * Backs deleteOldLogs, which runs it to reset doesCount on every row.
     */
    private final SharedSQLiteStatement __preparedStmtOfResetCount;

    /**
     * Backs deleteOrphanedLogs, which runs it to delete rows by source or action.
     */
    private final SharedSQLiteStatement __preparedStmtOfCleanOldLogs;

    /**
     * Backs clearAllLogs, which runs it to delete the two announcement action values.
     */
    private final SharedSQLiteStatement __preparedStmtOfNotCleaned;

    /**
     * Backs clearBlockedLogs, which runs it to delete rows whose action is NEWS.
     */
    private final SharedSQLiteStatement __preparedStmtOfNotNeeded;

    /**
     * Builds the insertion adapter and each shared statement once per instance. The anonymous
     * classes only supply SQL text and binding, so no statement runs during construction.
     */
    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationLog = new EntityInsertionAdapter<NotificationLog>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes bind indices 1 to 16 in bind(), so adding or moving
                // a column means renumbering both. OR REPLACE makes a row whose key collides with
                // an existing one replace it instead of failing. The id goes through nullif, so an
                // id of 0 reaches the id column as NULL rather than 0.
                return "INSERT OR REPLACE INTO `NotificationLog` (`title`,`message`,`source`,`time`,`action`,`packageName`,`appVersionCode`,`appVersionName`,`appName`,`domain`,`sensor`,`ruleId`,`serverNotificationDetails`,`hasActionPreformed`,`doesCount`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // Binds one entity into slots 1 to 16, in the column order of createQuery. Each
            // nullable String column gets bindNull when its getter returns null, so a missing
            // value is stored as SQL NULL instead of being passed to bindString.
            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationLog value) {
                if (value.getTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTitle());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMessage());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSource());
                }
                // Time has no null branch because it is a primitive long, and it is written as-is.
                // For example, 1234 is stored as exactly 1234, and the mappers read it back with
                // getLong.
                stmt.bindLong(4, value.getTime());
                if (value.getAction() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAction());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPackageName());
                }
                // appVersionCode is bound as a String like the other text columns, so it is stored
                // and read back as text, not as a number.
                if (value.getAppVersionCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAppVersionCode());
                }
                if (value.getAppVersionName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAppVersionName());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAppName());
                }
                if (value.getDomain() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDomain());
                }
                if (value.getSensor() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSensor());
                }
                if (value.getRuleId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getRuleId());
                }
                if (value.getServerNotificationDetails() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getServerNotificationDetails());
                }
                // Booleans are stored as integers, with true as 1 and false as 0. The page mappers
                // turn any non-zero value back into true, so a row edited to hold 2 still reads as
                // true.
                final int _tmp = value.hasActionPerformed() ? 1 : 0;
                stmt.bindLong(14, _tmp);
                final int _tmp_1 = value.isCounted() ? 1 : 0;
                // isCounted lands in doesCount. countDistinctLogDomains counts rows where this is
                // 1, so inserting with isCounted true raises that count by one.
                stmt.bindLong(15, _tmp_1);
                // Slot 16 is the id column. The value comes from getId, and the readers put it
                // back through setId.
                stmt.bindLong(16, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from NotificationLog";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateBlockFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The first placeholder takes the new flag and the second takes the row id.
                // updateBlockedFlag binds them in that order, as slots 1 and 2.
                final String _query = "update NotificationLog set hasActionPreformed = ? where id=?";
                return _query;
            }
        };
        this.__preparedStmtOfResetCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row gets doesCount = 0. That is the only
                // column countDistinctLogDomains filters on.
                final String _query = "update NotificationLog set doesCount = 0";
                return _query;
            }
        };
        this.__preparedStmtOfCleanOldLogs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A row is deleted when either its source or its action is in the listed values,
                // because one side of the OR is enough. For example, a row with source WEB_GUARD
                // and action NEWS is deleted. These are the same values that pageBlockedLogDomains
                // and countLogs select.
                final String _query = "delete from NotificationLog where source in (\'FIREWALL\', \'SECURITY_SCAN\', \'WEB_GUARD\',\'SURVEILLANCE\') or `action` in (\'MALICIOUS_COMPLETED\',\'FIREWALL_WEB_GUARD\', \'SUSPICIOUS_COMPLETED\',\'UNKNOWN_SOURCE\', \'APP_SOURCE_STATUS_COMPLETED\', \'SECURITY_SCAN\',\'MALICIOUS\', \'SUSPICIOUS\', \'UNVERIFIED\', \'DEEP_SCAN\')";
                return _query;
            }
        };
        this.__preparedStmtOfNotCleaned = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the two announcement actions. pageLogs and countBlockedLogs match this
                // same pair on the right side of their OR.
                final String _query = "delete from NotificationLog where `action`= \'ANNOUNCEMENT_EXTERNAL_LINK\' or `action`= \'ANNOUNCEMENT\' ";
                return _query;
            }
        };
        this.__preparedStmtOfNotNeeded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes NEWS rows, the action value that pageLogDomainCounts and
                // countAllowedLogs match on the right side of their OR.
                final String _query = "delete from NotificationLog where `action` =\'NEWS\' ";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one row in its own transaction.
     */
    @Override
    public void insertLog(final NotificationLog NotificationLog) {
        // Room throws here when called on the main thread unless the database allows main-thread
        // queries, so callers must run this on a background thread.
        __db.assertNotMainThread();
        __db.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back. The finally block ends the transaction on both paths.
        try {
            __insertionAdapterOfNotificationLog.insert(NotificationLog);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets hasActionPreformed on the single row whose id matches and leaves every other row
     * untouched.
     */
    @Override
    public void updateBlockedFlag(final boolean flag, final int id) {
        __db.assertNotMainThread();
        // The statement is acquired before the transaction and released only in the finally block,
        // after endTransaction. It is therefore handed back to its holder even when the update
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlockFlag.acquire();
        int _argIndex = 1;
        final int _tmp = flag ? 1 : 0;
        // Example: updateBlockedFlag(true, 42) binds 1 to slot 1 and 42 to slot 2, which sets
        // hasActionPreformed = 1 on row 42.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The count of changed rows returned here is discarded. An id with no matching row
            // changes zero rows and raises nothing, so the caller cannot tell whether the id
            // existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateBlockFlag.release(_stmt);
        }
    }

    /**
     * Deletes every row whose action is NEWS, in its own transaction. It follows the same acquire,
     * transaction and release order as updateBlockedFlag, with nothing to bind.
     */
    @Override
    public void clearBlockedLogs() {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfNotNeeded.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfNotNeeded.release(_stmt);
        }
    }

    /**
     * Clears the doesCount flag on all rows without deleting any.
     */
    @Override
    public void deleteOldLogs() {
        __db.assertNotMainThread();
        // Runs the doesCount reset, an UPDATE that keeps every row. Afterwards
        // countDistinctLogDomains reports 0 until a row with isCounted true is inserted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetCount.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfResetCount.release(_stmt);
        }
    }

    /**
     * Deletes every row whose source or action is in the listed values of the shared statement.
     */
    @Override
    public void deleteOrphanedLogs() {
        __db.assertNotMainThread();
        // The paging source from pageBlockedLogDomains and the countLogs LiveData both watch
        // NotificationLog, so they reload once this delete commits.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanOldLogs.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfCleanOldLogs.release(_stmt);
        }
    }

    /**
     * Deletes the rows whose action is one of the two announcement values.
     */
    @Override
    public void clearAllLogs() {
        __db.assertNotMainThread();
        // pageLogs and countBlockedLogs observe the same table, so they refresh once this
        // transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfNotCleaned.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfNotCleaned.release(_stmt);
        }
    }

    /**
     * Each call returns a new paging source over the same fixed SQL, with rows ordered newest id
     * first.
     */
    @Override
    public PagingSource pageLogs() {
        // AND binds tighter than OR, so this reads as (hasActionPreformed = 0 and source in ()) or
        // action in the two announcement values. A row with one of those actions is returned
        // whatever its flag.
        final String _sql = "select * from NotificationLog as a where hasActionPreformed = 0 and source in () or `action` in  ('ANNOUNCEMENT_EXTERNAL_LINK', 'ANNOUNCEMENT') order by id desc";
        // Zero bind arguments are needed, because every value is a literal in the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // LimitOffsetPagingSource wraps the query in LIMIT and OFFSET for each page. It
        // invalidates itself when NotificationLog changes, so a new source is needed after each
        // write to the table.
        return new LimitOffsetPagingSource<NotificationLog>(_statement, __db, "NotificationLog") {
            @Override
            public List<NotificationLog> convertRows(final Cursor cursor) {
                // Columns are looked up by name, so the column order of select * does not matter.
                // getColumnIndexOrThrow fails immediately if a column is missing.
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
                final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionCode");
                final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionName");
                final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
                final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
                final int _cursorIndexOfSensor = CursorUtil.getColumnIndexOrThrow(cursor, "sensor");
                final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(cursor, "ruleId");
                final int _cursorIndexOfServerNotificationDetails = CursorUtil.getColumnIndexOrThrow(cursor, "serverNotificationDetails");
                final int _cursorIndexOfHasActionPreformed = CursorUtil.getColumnIndexOrThrow(cursor, "hasActionPreformed");
                final int _cursorIndexOfDoesCount = CursorUtil.getColumnIndexOrThrow(cursor, "doesCount");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // The list is sized to the page's row count, so it does not grow while being
                // filled.
                final List<NotificationLog> _result = new ArrayList<NotificationLog>(cursor.getCount());
                // moveToNext starts before the first row, so an empty page yields an empty list
                // rather than an error.
                while (cursor.moveToNext()) {
                    final NotificationLog _item;
                    final String _tmpTitle;
                    // Each nullable text column is checked with isNull first, so SQL NULL becomes
                    // a Java null.
                    if (cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpMessage;
                    if (cursor.isNull(_cursorIndexOfMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = cursor.getString(_cursorIndexOfMessage);
                    }
                    final String _tmpSource;
                    if (cursor.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = cursor.getString(_cursorIndexOfSource);
                    }
                    final long _tmpTime;
                    // Time is read without a null check, matching bind(), which always writes it
                    // as a number.
                    _tmpTime = cursor.getLong(_cursorIndexOfTime);
                    final String _tmpAction;
                    if (cursor.isNull(_cursorIndexOfAction)) {
                        _tmpAction = null;
                    } else {
                        _tmpAction = cursor.getString(_cursorIndexOfAction);
                    }
                    final String _tmpPackageName;
                    if (cursor.isNull(_cursorIndexOfPackageName)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = cursor.getString(_cursorIndexOfPackageName);
                    }
                    final String _tmpAppVersionCode;
                    if (cursor.isNull(_cursorIndexOfAppVersionCode)) {
                        _tmpAppVersionCode = null;
                    } else {
                        _tmpAppVersionCode = cursor.getString(_cursorIndexOfAppVersionCode);
                    }
                    final String _tmpAppVersionName;
                    if (cursor.isNull(_cursorIndexOfAppVersionName)) {
                        _tmpAppVersionName = null;
                    } else {
                        _tmpAppVersionName = cursor.getString(_cursorIndexOfAppVersionName);
                    }
                    final String _tmpAppName;
                    if (cursor.isNull(_cursorIndexOfAppName)) {
                        _tmpAppName = null;
                    } else {
                        _tmpAppName = cursor.getString(_cursorIndexOfAppName);
                    }
                    final String _tmpDomain;
                    if (cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(_cursorIndexOfDomain);
                    }
                    final String _tmpSensor;
                    if (cursor.isNull(_cursorIndexOfSensor)) {
                        _tmpSensor = null;
                    } else {
                        _tmpSensor = cursor.getString(_cursorIndexOfSensor);
                    }
                    final String _tmpRuleId;
                    if (cursor.isNull(_cursorIndexOfRuleId)) {
                        _tmpRuleId = null;
                    } else {
                        _tmpRuleId = cursor.getString(_cursorIndexOfRuleId);
                    }
                    final String _tmpServerNotificationDetails;
                    if (cursor.isNull(_cursorIndexOfServerNotificationDetails)) {
                        _tmpServerNotificationDetails = null;
                    } else {
                        _tmpServerNotificationDetails = cursor.getString(_cursorIndexOfServerNotificationDetails);
                    }
                    final boolean _tmpHasActionPreformed;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfHasActionPreformed);
                    // Any non-zero integer reads as true. Both 1 and 2 give true, and only 0 gives
                    // false.
                    _tmpHasActionPreformed = _tmp != 0;
                    final boolean _tmpDoesCount;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfDoesCount);
                    _tmpDoesCount = _tmp_1 != 0;
                    // id is not a constructor argument. It is read separately and stored through
                    // setId, the same value insertLog writes back into the id column.
                    _item = new NotificationLog(_tmpTitle,_tmpMessage,_tmpSource,_tmpTime,_tmpAction,_tmpPackageName,_tmpAppVersionCode,_tmpAppVersionName,_tmpAppName,_tmpDomain,_tmpSensor,_tmpRuleId,_tmpServerNotificationDetails,_tmpHasActionPreformed,_tmpDoesCount);
                    final int _tmpId;
                    // id is read with getInt, the same int width that updateBlockedFlag takes for
                    // its id parameter.
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    _result.add(_item);
                }
                // Rows keep the query's order, newest id first.
                return _result;
            }
        };
    }

    /**
     * Returns a new paging source over the NEWS rows, newest id first.
     */
    @Override
    public PagingSource pageLogDomainCounts() {
        // This has the same shape as pageLogs, but the OR side matches action NEWS. By the same
        // precedence, any NEWS row qualifies regardless of hasActionPreformed.
        final String _sql = "select * from NotificationLog as a where hasActionPreformed = 0 and source in () or `action` in  ('NEWS') order by id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // It is registered on NotificationLog only, so clearBlockedLogs, which deletes NEWS rows,
        // invalidates this source.
        return new LimitOffsetPagingSource<NotificationLog>(_statement, __db, "NotificationLog") {
            @Override
            public List<NotificationLog> convertRows(final Cursor cursor) {
                // This mapping is identical to the one in pageLogs. A column added to the entity
                // must be added to all three mappers and to bind().
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
                final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionCode");
                final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionName");
                final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
                final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
                final int _cursorIndexOfSensor = CursorUtil.getColumnIndexOrThrow(cursor, "sensor");
                final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(cursor, "ruleId");
                final int _cursorIndexOfServerNotificationDetails = CursorUtil.getColumnIndexOrThrow(cursor, "serverNotificationDetails");
                final int _cursorIndexOfHasActionPreformed = CursorUtil.getColumnIndexOrThrow(cursor, "hasActionPreformed");
                final int _cursorIndexOfDoesCount = CursorUtil.getColumnIndexOrThrow(cursor, "doesCount");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final List<NotificationLog> _result = new ArrayList<NotificationLog>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final NotificationLog _item;
                    final String _tmpTitle;
                    if (cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpMessage;
                    if (cursor.isNull(_cursorIndexOfMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = cursor.getString(_cursorIndexOfMessage);
                    }
                    final String _tmpSource;
                    if (cursor.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = cursor.getString(_cursorIndexOfSource);
                    }
                    final long _tmpTime;
                    _tmpTime = cursor.getLong(_cursorIndexOfTime);
                    final String _tmpAction;
                    if (cursor.isNull(_cursorIndexOfAction)) {
                        _tmpAction = null;
                    } else {
                        _tmpAction = cursor.getString(_cursorIndexOfAction);
                    }
                    final String _tmpPackageName;
                    if (cursor.isNull(_cursorIndexOfPackageName)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = cursor.getString(_cursorIndexOfPackageName);
                    }
                    final String _tmpAppVersionCode;
                    if (cursor.isNull(_cursorIndexOfAppVersionCode)) {
                        _tmpAppVersionCode = null;
                    } else {
                        _tmpAppVersionCode = cursor.getString(_cursorIndexOfAppVersionCode);
                    }
                    final String _tmpAppVersionName;
                    if (cursor.isNull(_cursorIndexOfAppVersionName)) {
                        _tmpAppVersionName = null;
                    } else {
                        _tmpAppVersionName = cursor.getString(_cursorIndexOfAppVersionName);
                    }
                    final String _tmpAppName;
                    if (cursor.isNull(_cursorIndexOfAppName)) {
                        _tmpAppName = null;
                    } else {
                        _tmpAppName = cursor.getString(_cursorIndexOfAppName);
                    }
                    final String _tmpDomain;
                    if (cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(_cursorIndexOfDomain);
                    }
                    final String _tmpSensor;
                    if (cursor.isNull(_cursorIndexOfSensor)) {
                        _tmpSensor = null;
                    } else {
                        _tmpSensor = cursor.getString(_cursorIndexOfSensor);
                    }
                    final String _tmpRuleId;
                    if (cursor.isNull(_cursorIndexOfRuleId)) {
                        _tmpRuleId = null;
                    } else {
                        _tmpRuleId = cursor.getString(_cursorIndexOfRuleId);
                    }
                    final String _tmpServerNotificationDetails;
                    if (cursor.isNull(_cursorIndexOfServerNotificationDetails)) {
                        _tmpServerNotificationDetails = null;
                    } else {
                        _tmpServerNotificationDetails = cursor.getString(_cursorIndexOfServerNotificationDetails);
                    }
                    final boolean _tmpHasActionPreformed;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfHasActionPreformed);
                    _tmpHasActionPreformed = _tmp != 0;
                    final boolean _tmpDoesCount;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfDoesCount);
                    _tmpDoesCount = _tmp_1 != 0;
                    _item = new NotificationLog(_tmpTitle,_tmpMessage,_tmpSource,_tmpTime,_tmpAction,_tmpPackageName,_tmpAppVersionCode,_tmpAppVersionName,_tmpAppName,_tmpDomain,_tmpSensor,_tmpRuleId,_tmpServerNotificationDetails,_tmpHasActionPreformed,_tmpDoesCount);
                    final int _tmpId;
                    // Like the other mappers, it reads id as an int after construction and stores
                    // it through setId.
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    _result.add(_item);
                }
                // The list keeps the newest-id-first order of the query.
                return _result;
            }
        };
    }

    /**
     * Returns a new paging source over rows chosen by source or action, newest id first.
     */
    @Override
    public PagingSource pageBlockedLogDomains() {
        // Unlike the two queries above, this one has no hasActionPreformed condition, so a row
        // qualifies by source alone or by action alone. Its lists match the cleanOldLogs delete,
        // so deleteOrphanedLogs removes every row this source can show.
        final String _sql = "select * from NotificationLog as a where source in ('FIREWALL', 'SECURITY_SCAN', 'WEB_GUARD','SURVEILLANCE') or `action` in ('MALICIOUS_COMPLETED','FIREWALL_WEB_GUARD', 'SUSPICIOUS_COMPLETED','UNKNOWN_SOURCE', 'APP_SOURCE_STATUS_COMPLETED', 'SECURITY_SCAN','MALICIOUS', 'SUSPICIOUS', 'UNVERIFIED', 'DEEP_SCAN') order by id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetPagingSource<NotificationLog>(_statement, __db, "NotificationLog") {
            @Override
            public List<NotificationLog> convertRows(final Cursor cursor) {
                // This is the third copy of the row mapping, and its column list must stay in step
                // with the other two.
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
                final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionCode");
                final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionName");
                final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
                final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
                final int _cursorIndexOfSensor = CursorUtil.getColumnIndexOrThrow(cursor, "sensor");
                final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(cursor, "ruleId");
                final int _cursorIndexOfServerNotificationDetails = CursorUtil.getColumnIndexOrThrow(cursor, "serverNotificationDetails");
                final int _cursorIndexOfHasActionPreformed = CursorUtil.getColumnIndexOrThrow(cursor, "hasActionPreformed");
                final int _cursorIndexOfDoesCount = CursorUtil.getColumnIndexOrThrow(cursor, "doesCount");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final List<NotificationLog> _result = new ArrayList<NotificationLog>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final NotificationLog _item;
                    final String _tmpTitle;
                    if (cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpMessage;
                    if (cursor.isNull(_cursorIndexOfMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = cursor.getString(_cursorIndexOfMessage);
                    }
                    final String _tmpSource;
                    if (cursor.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = cursor.getString(_cursorIndexOfSource);
                    }
                    final long _tmpTime;
                    _tmpTime = cursor.getLong(_cursorIndexOfTime);
                    final String _tmpAction;
                    if (cursor.isNull(_cursorIndexOfAction)) {
                        _tmpAction = null;
                    } else {
                        _tmpAction = cursor.getString(_cursorIndexOfAction);
                    }
                    final String _tmpPackageName;
                    if (cursor.isNull(_cursorIndexOfPackageName)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = cursor.getString(_cursorIndexOfPackageName);
                    }
                    final String _tmpAppVersionCode;
                    if (cursor.isNull(_cursorIndexOfAppVersionCode)) {
                        _tmpAppVersionCode = null;
                    } else {
                        _tmpAppVersionCode = cursor.getString(_cursorIndexOfAppVersionCode);
                    }
                    final String _tmpAppVersionName;
                    if (cursor.isNull(_cursorIndexOfAppVersionName)) {
                        _tmpAppVersionName = null;
                    } else {
                        _tmpAppVersionName = cursor.getString(_cursorIndexOfAppVersionName);
                    }
                    final String _tmpAppName;
                    if (cursor.isNull(_cursorIndexOfAppName)) {
                        _tmpAppName = null;
                    } else {
                        _tmpAppName = cursor.getString(_cursorIndexOfAppName);
                    }
                    final String _tmpDomain;
                    if (cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = cursor.getString(_cursorIndexOfDomain);
                    }
                    final String _tmpSensor;
                    if (cursor.isNull(_cursorIndexOfSensor)) {
                        _tmpSensor = null;
                    } else {
                        _tmpSensor = cursor.getString(_cursorIndexOfSensor);
                    }
                    final String _tmpRuleId;
                    if (cursor.isNull(_cursorIndexOfRuleId)) {
                        _tmpRuleId = null;
                    } else {
                        _tmpRuleId = cursor.getString(_cursorIndexOfRuleId);
                    }
                    final String _tmpServerNotificationDetails;
                    if (cursor.isNull(_cursorIndexOfServerNotificationDetails)) {
                        _tmpServerNotificationDetails = null;
                    } else {
                        _tmpServerNotificationDetails = cursor.getString(_cursorIndexOfServerNotificationDetails);
                    }
                    final boolean _tmpHasActionPreformed;
                    final int _tmp;
                    _tmp = cursor.getInt(_cursorIndexOfHasActionPreformed);
                    _tmpHasActionPreformed = _tmp != 0;
                    final boolean _tmpDoesCount;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfDoesCount);
                    _tmpDoesCount = _tmp_1 != 0;
                    _item = new NotificationLog(_tmpTitle,_tmpMessage,_tmpSource,_tmpTime,_tmpAction,_tmpPackageName,_tmpAppVersionCode,_tmpAppVersionName,_tmpAppName,_tmpDomain,_tmpSensor,_tmpRuleId,_tmpServerNotificationDetails,_tmpHasActionPreformed,_tmpDoesCount);
                    final int _tmpId;
                    // id is read after construction as an int and stored with setId, the same as
                    // in the other two mappers.
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    _result.add(_item);
                }
                // The list keeps the newest-id-first order of the query.
                return _result;
            }
        };
    }

    /**
     * Emits the number of rows that pageBlockedLogDomains can show.
     */
    @Override
    public LiveData<Integer> countLogs() {
        // Counts rows that match the same source and action values as pageBlockedLogDomains. For
        // example, two rows with source FIREWALL plus one row with a null source and action NEWS
        // give 2.
        final String _sql = "select count(*)  from NotificationLog as a where source in ('FIREWALL', 'SECURITY_SCAN', 'WEB_GUARD','SURVEILLANCE') or `action` in ('MALICIOUS_COMPLETED','FIREWALL_WEB_GUARD', 'SUSPICIOUS_COMPLETED', 'APP_SOURCE_STATUS_COMPLETED', 'SECURITY_SCAN','MALICIOUS', 'UNKNOWN_SOURCE','SUSPICIOUS', 'UNVERIFIED', 'DEEP_SCAN') order by id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createLiveData reruns the Callable each time NotificationLog changes while the LiveData
        // is active. The false argument means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"NotificationLog"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Runs the prepared count on the shared database. The cursor is closed in the
                // finally block even if reading fails.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) without GROUP BY yields one row, so the 0 branch is only a fallback
                    // for a cursor with no rows.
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
     * Emits the count that tracks the pageLogs list.
     */
    @Override
    public LiveData<Integer> countBlockedLogs() {
        // This has the same WHERE clause as pageLogs, so the count tracks that list. One row with
        // action ANNOUNCEMENT counts 1 whatever its hasActionPreformed value.
        final String _sql = "select  count(*)  from NotificationLog where hasActionPreformed = 0 and source in () or `action` in  ('ANNOUNCEMENT_EXTERNAL_LINK', 'ANNOUNCEMENT')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"NotificationLog"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Queries and closes the cursor on each rerun in the same way as countLogs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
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
                // The statement is released once the Callable is collected, as in countLogs.
                _statement.release();
            }
        });
    }

    /**
     * Emits the count that tracks the pageLogDomainCounts list.
     */
    @Override
    public LiveData<Integer> countAllowedLogs() {
        // This has the same WHERE clause as pageLogDomainCounts, so it counts the same rows. A
        // NEWS row counts whether or not updateBlockedFlag has set its flag.
        final String _sql = "select count(*) from NotificationLog as a where hasActionPreformed = 0 and source in () or `action` in  ('NEWS') order by id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"NotificationLog"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        // This reads column 0, the single count value, and falls back to 0 only
                        // when the cursor is empty.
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
     * Emits the number of rows whose doesCount is set.
     */
    @Override
    public LiveData<Integer> countDistinctLogDomains() {
        // Counts rows whose doesCount is exactly 1. deleteOldLogs sets every row to 0, so right
        // after it this emits 0, and each row then inserted with isCounted true adds 1.
        final String _sql = "select count(*) from NotificationLog where doesCount = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"NotificationLog"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Reruns on every NotificationLog change, including the doesCount reset, which
                // changes no row count but does change this result.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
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
                // Releases the statement once the Callable is garbage collected, as the other
                // counters do.
                _statement.release();
            }
        });
    }

    /**
     * Every column read or bound here is a String, long, int or boolean that the cursor and
     * statement handle directly, so no converter classes are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
