/*
 * Stores and reads ScanInfoResult rows in the scan_info_result table through a RoomDatabase. The
 * constructor builds one insertion adapter and five shared statements. Write methods acquire a
 * statement, bind arguments, run it in a transaction and release it in finally, while
 * updateStatusByHashes compiles fresh SQL sized to its hash list. Reads map every column by name
 * into a ScanInfoResult and convert the stored long date through the shared DateConverter,
 * throwing if the date comes out null. The two LiveData reads re-run whenever scan_info_result
 * changes, while findUnscanned and findUnscannedByHashes query once on the calling thread.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.ScanInfoResult;
import app.util.DateConverter;

@SuppressWarnings("unchecked")
public final class ScanResultDaoImpl implements ScanResultDao {
    /**
     * Database that all statements and queries run against; it also provides the transactions and
     * the invalidation tracker used by the LiveData reads.
     */
    public final RoomDatabase __db;

    /**
     * Reused by insertAll. INSERT OR REPLACE deletes any row that conflicts on a key or unique
     * constraint and then writes the new one, so re-inserting a known file replaces all of its
     * columns.
     */
    public final EntityInsertionAdapter<ScanInfoResult> __insertionAdapterOfScanInfoResult;

    /**
     * Shared by the insert binder and every read mapper, so a date written as a long is read back
     * through the same conversion.
     */
    public final DateConverter __dateConverter = new DateConverter();

    public final SharedSQLiteStatement __preparedStmtOfUpdateHealth;

    /**
     * Marks every row still at scanned_status 0 with the given status and scanned_status; used by
     * updateScanStatus.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateScanStatus;

    /**
     * Deletes by the pair of file hash and file name; used by deleteByHashAndName.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByHashAndName;

    public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    /**
     * Removes every row of the table; used by clearAll.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only creates the adapter and statement objects; their SQL is compiled when a statement is
     * first acquired.
     */
    public ScanResultDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScanInfoResult = new EntityInsertionAdapter<ScanInfoResult>(__db) {
            @Override
            public String createQuery() {
                // The eleven placeholders follow the column list, so bind must use the same order,
                // from file_hash at 1 through date at 11.
                return "INSERT OR REPLACE INTO `scan_info_result` (`file_hash`,`hash_type`,`health`,`categories`,`sub_categories`,`score`,`status`,`file_path`,`file_name`,`scanned_status`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScanInfoResult value) {
                // Every nullable field is checked first and bound as SQL NULL when absent, because
                // bindString and bindLong take non-null values.
                if (value.getFileHash() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFileHash());
                }
                if (value.getHashType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHashType());
                }
                if (value.getHealth() == null) {
                    stmt.bindNull(3);
                } else {
                    // health, score, status and scanned_status are boxed Integers; checking for
                    // null before bindLong avoids an unboxing NullPointerException.
                    stmt.bindLong(3, value.getHealth());
                }
                if (value.getCategories() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCategories());
                }
                if (value.getSubCategories() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSubCategories());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getScore());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getStatus());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFilePath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFileName());
                }
                if (value.getScannedStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getScannedStatus());
                }
                final Long _tmp;
                // The date is turned into a Long by DateConverter, and a null result is stored as
                // NULL. On reading, a date that toDate turns into null makes the read methods
                // throw IllegalStateException.
                _tmp = __dateConverter.toTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp);
                }
            }
        };
        this.__preparedStmtOfUpdateHealth = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update scan_info_result Set hash_type =?, health = ?, categories = ?, sub_categories = ?, score = ?, status = ?, scanned_status = ? where file_hash = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateScanStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows with scanned_status 0 are touched, and both new values come from the
                // caller. For example, passing scannedStatus 0 leaves those rows still matching
                // this filter on the next call.
                final String _query = "update scan_info_result Set status = ?, scanned_status = ? where scanned_status = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByHashAndName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from scan_info_result where file_hash = ? and file_name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM scan_info_result Where date <= date('now','-30 day')";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM scan_info_result";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<ScanInfoResult> scanInfoResult) {
        // The whole list is inserted in one transaction, so a failure on any row rolls back every
        // row of the call; an empty list inserts nothing.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfScanInfoResult.insert(scanInfoResult);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateScanStatus(final Integer status, final Integer scannedStatus) {
        this.__db.assertNotSuspendingTransaction();
        // status binds to placeholder 1 and scannedStatus to placeholder 2. Either one may be null
        // and is then bound as NULL; a null scannedStatus takes the updated rows out of the
        // scanned_status = 0 set for good.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateScanStatus.acquire();
        if (status == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, status);
        }
        if (scannedStatus == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, scannedStatus);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction in finally, so the shared statement is returned even
            // when the update throws.
            this.__preparedStmtOfUpdateScanStatus.release(_stmt);
        }
    }

    /**
     * Builds the SQL on each call because the IN list needs one placeholder per hash. For example,
     * three hashes give "update scan_info_result Set status = ?, scanned_status = ? where
     * file_hash in (?,?,?)", with the hashes bound at 3, 4 and 5.
     */
    @Override
    public void updateStatusByHashes(final List<String> hashes, final Integer status,
                                     final Integer scannedStatus) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("update scan_info_result Set status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", scanned_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" where file_hash in (");
        // A null list throws NullPointerException here. With an empty list no placeholder is
        // appended, which gives in () and SQLite treats that as matching no row.
        final int _inputSize = hashes.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A statement compiled for this call only, not a shared one, so no release step follows.
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        if (status == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, status);
        }
        _argIndex = 2;
        if (scannedStatus == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, scannedStatus);
        }
        // Hashes start at index 3 because 1 and 2 hold the two SET values; a null hash binds NULL,
        // which never equals file_hash, so it updates nothing.
        _argIndex = 3;
        for (String _item : hashes) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Only the execution runs inside the transaction; building the SQL and binding happen
        // before it begins.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByHashAndName(final String fileHash, final String fileName) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByHashAndName.acquire();
        int _argIndex = 1;
        if (fileHash == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileHash);
        }
        _argIndex = 2;
        if (fileName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileName);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally after endTransaction so the shared slot is freed even if the
            // delete throws.
            this.__preparedStmtOfDeleteByHashAndName.release(_stmt);
        }
    }

    @Override
    public void clearAll() {
        this.__db.assertNotSuspendingTransaction();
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
    public LiveData<List<ScanInfoResult>> observeActive() {
        // SELECT * makes the columns follow the table, so the mapper looks up each column index by
        // name rather than relying on position.
        final String _sql = "Select * from scan_info_result where status = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches scan_info_result, so any insert, update or delete there re-runs the Callable
        // while the LiveData is observed; false means no wrapping transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "scan_info_result"}, false, new Callable<List<ScanInfoResult>>() {
            @Override
            public List<ScanInfoResult> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow fails at once if a column is missing from the result,
                    // instead of reading the wrong column.
                    final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
                    final int _cursorIndexOfHashType = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_type");
                    final int _cursorIndexOfHealth = CursorUtil.getColumnIndexOrThrow(_cursor, "health");
                    final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
                    final int _cursorIndexOfSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_categories");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfScannedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scanned_status");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    // Presized from the row count so the list does not grow while it is filled.
                    final List<ScanInfoResult> _result = new ArrayList<ScanInfoResult>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ScanInfoResult _item;
                        final String _tmpFileHash;
                        if (_cursor.isNull(_cursorIndexOfFileHash)) {
                            _tmpFileHash = null;
                        } else {
                            _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
                        }
                        final String _tmpHashType;
                        if (_cursor.isNull(_cursorIndexOfHashType)) {
                            _tmpHashType = null;
                        } else {
                            _tmpHashType = _cursor.getString(_cursorIndexOfHashType);
                        }
                        final Integer _tmpHealth;
                        // Integer columns keep NULL as null instead of getInt's 0, so a missing
                        // health, score or status stays distinct from a stored 0.
                        if (_cursor.isNull(_cursorIndexOfHealth)) {
                            _tmpHealth = null;
                        } else {
                            _tmpHealth = _cursor.getInt(_cursorIndexOfHealth);
                        }
                        final String _tmpCategories;
                        if (_cursor.isNull(_cursorIndexOfCategories)) {
                            _tmpCategories = null;
                        } else {
                            _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                        }
                        final String _tmpSubCategories;
                        if (_cursor.isNull(_cursorIndexOfSubCategories)) {
                            _tmpSubCategories = null;
                        } else {
                            _tmpSubCategories = _cursor.getString(_cursorIndexOfSubCategories);
                        }
                        final Integer _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        }
                        final Integer _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final Integer _tmpScannedStatus;
                        if (_cursor.isNull(_cursorIndexOfScannedStatus)) {
                            _tmpScannedStatus = null;
                        } else {
                            _tmpScannedStatus = _cursor.getInt(_cursorIndexOfScannedStatus);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        // The stored long goes back to a Date. If that yields null, the whole
                        // query fails and no partial list is returned; finally still closes the
                        // cursor.
                        final Date _tmpDate = __dateConverter.toDate(_tmp);
                        if (_tmpDate == null) {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                        // The constructor arguments follow the same column order as the insert
                        // query.
                        _item = new ScanInfoResult(_tmpFileHash,_tmpHashType,_tmpHealth,_tmpCategories,_tmpSubCategories,_tmpScore,_tmpStatus,_tmpFilePath,_tmpFileName,_tmpScannedStatus,_tmpDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query when the Callable is finalized, since the LiveData may
            // re-run it many times until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Integer> observeActiveCount() {
        // count(file_hash) counts rows with status 1 and a non-null hash; an active row with a
        // NULL file_hash is not counted.
        final String _sql = "Select count(file_hash) from scan_info_result where status = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "scan_info_result"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // An aggregate without GROUP BY returns exactly one row, so the 0 branch only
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

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<ScanInfoResult> findUnscannedByHashes(final List<String> hashes) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("Select * from scan_info_result where scanned_status = 0 and file_hash in (");
        final int _inputSize = hashes.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The base query has no other placeholders, so the argument count equals the number of
        // hashes; acquire sizes the query's bind slots from it.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Hashes bind from index 1 in list order; a null entry binds NULL and matches no row.
        for (String _item : hashes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Runs synchronously on the calling thread; the assertion rejects calls from inside a
        // suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is used directly rather than copied, and the null cancellation
        // signal means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
            final int _cursorIndexOfHashType = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_type");
            final int _cursorIndexOfHealth = CursorUtil.getColumnIndexOrThrow(_cursor, "health");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_categories");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfScannedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scanned_status");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final List<ScanInfoResult> _result = new ArrayList<ScanInfoResult>(_cursor.getCount());
            // Each row becomes a new ScanInfoResult, mapped the same way as in observeActive,
            // including the null handling of each column.
            while(_cursor.moveToNext()) {
                final ScanInfoResult _item_1;
                final String _tmpFileHash;
                if (_cursor.isNull(_cursorIndexOfFileHash)) {
                    _tmpFileHash = null;
                } else {
                    _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
                }
                final String _tmpHashType;
                if (_cursor.isNull(_cursorIndexOfHashType)) {
                    _tmpHashType = null;
                } else {
                    _tmpHashType = _cursor.getString(_cursorIndexOfHashType);
                }
                final Integer _tmpHealth;
                if (_cursor.isNull(_cursorIndexOfHealth)) {
                    _tmpHealth = null;
                } else {
                    _tmpHealth = _cursor.getInt(_cursorIndexOfHealth);
                }
                final String _tmpCategories;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmpCategories = null;
                } else {
                    _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                }
                final String _tmpSubCategories;
                if (_cursor.isNull(_cursorIndexOfSubCategories)) {
                    _tmpSubCategories = null;
                } else {
                    _tmpSubCategories = _cursor.getString(_cursorIndexOfSubCategories);
                }
                final Integer _tmpScore;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmpScore = null;
                } else {
                    _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                }
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final Integer _tmpScannedStatus;
                if (_cursor.isNull(_cursorIndexOfScannedStatus)) {
                    _tmpScannedStatus = null;
                } else {
                    _tmpScannedStatus = _cursor.getInt(_cursorIndexOfScannedStatus);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                // A date that converts to null aborts the whole call with IllegalStateException
                // rather than skipping that row.
                final Date _tmpDate = __dateConverter.toDate(_tmp);
                if (_tmpDate == null) {
                    throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                }
                _item_1 = new ScanInfoResult(_tmpFileHash,_tmpHashType,_tmpHealth,_tmpCategories,_tmpSubCategories,_tmpScore,_tmpStatus,_tmpFilePath,_tmpFileName,_tmpScannedStatus,_tmpDate);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Cursor close and query release both sit in finally, so they happen even when the
            // date check throws partway through the loop.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ScanInfoResult> findUnscanned() {
        // Same mapping as findUnscannedByHashes with no hash filter: every row with scanned_status
        // 0 in one read, leaving out rows whose scanned_status is NULL.
        final String _sql = "Select * from scan_info_result where scanned_status = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
            final int _cursorIndexOfHashType = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_type");
            final int _cursorIndexOfHealth = CursorUtil.getColumnIndexOrThrow(_cursor, "health");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_categories");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfScannedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scanned_status");
            // Column indexes are looked up once before the loop and reused for every row.
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final List<ScanInfoResult> _result = new ArrayList<ScanInfoResult>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ScanInfoResult _item;
                final String _tmpFileHash;
                if (_cursor.isNull(_cursorIndexOfFileHash)) {
                    _tmpFileHash = null;
                } else {
                    _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
                }
                final String _tmpHashType;
                if (_cursor.isNull(_cursorIndexOfHashType)) {
                    _tmpHashType = null;
                } else {
                    _tmpHashType = _cursor.getString(_cursorIndexOfHashType);
                }
                final Integer _tmpHealth;
                if (_cursor.isNull(_cursorIndexOfHealth)) {
                    _tmpHealth = null;
                } else {
                    _tmpHealth = _cursor.getInt(_cursorIndexOfHealth);
                }
                final String _tmpCategories;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmpCategories = null;
                } else {
                    _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                }
                final String _tmpSubCategories;
                if (_cursor.isNull(_cursorIndexOfSubCategories)) {
                    _tmpSubCategories = null;
                } else {
                    _tmpSubCategories = _cursor.getString(_cursorIndexOfSubCategories);
                }
                final Integer _tmpScore;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmpScore = null;
                } else {
                    _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                }
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final Integer _tmpScannedStatus;
                if (_cursor.isNull(_cursorIndexOfScannedStatus)) {
                    _tmpScannedStatus = null;
                } else {
                    _tmpScannedStatus = _cursor.getInt(_cursorIndexOfScannedStatus);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final Date _tmpDate = __dateConverter.toDate(_tmp);
                // As in the other reads, a null converted date stops the read with
                // IllegalStateException.
                if (_tmpDate == null) {
                    throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                }
                _item = new ScanInfoResult(_tmpFileHash,_tmpHashType,_tmpHealth,_tmpCategories,_tmpSubCategories,_tmpScore,_tmpStatus,_tmpFilePath,_tmpFileName,_tmpScannedStatus,_tmpDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released in finally after the cursor is closed, whether the read
            // finished or threw.
            _statement.release();
        }
    }

    /**
     * Returns the immutable shared empty list from Collections, so callers cannot add to it.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
