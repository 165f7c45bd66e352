/*
 * Implements BrowserEndPointDao on the BrowserEndPoint table through Room, with one read reaching
 * into the SafeBrowsingLog table. Inserts go through an INSERT OR IGNORE adapter. Deletes use two
 * shared statements, or a statement compiled on each call for a variable-length IN list, and each
 * delete runs in its own transaction. Reads are a blocking max(time) lookup, a LiveData list of
 * query strings that is re-run when BrowserEndPoint changes, and a LimitOffsetPagingSource that
 * loads the table one page at a time.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.BrowserEndPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BrowserEndPointDaoImpl implements BrowserEndPointDao {
  public final RoomDatabase database;

  /**
   * INSERT OR IGNORE keeps the stored row when a new entry conflicts with it on a uniqueness
   * constraint, so inserting the same entry again changes nothing.
   */
  public final EntityInsertionAdapter insertAdapter;

  public final SharedSQLiteStatement deleteByQueryStringStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public BrowserEndPointDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<BrowserEndPoint>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `BrowserEndPoint` (`queryString`,`isBlocked`,`blockedByRule`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BrowserEndPoint entity) {
        if (entity.getQueryString() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getQueryString());
        }
        statement.bindLong(2, entity.isBlocked());
        statement.bindLong(3, entity.getBlockedByRule());
      }
    };
    this.deleteByQueryStringStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "delete from BrowserEndPoint where queryString = ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "delete from BrowserEndPoint";
        return query;
      }
    };
  }

  public static List emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByQueryStrings(final List<String> queryStrings) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder stringBuilder = StringUtil.newStringBuilder();
    stringBuilder.append("delete from BrowserEndPoint where queryString in (");
    // A null list throws NullPointerException here. An empty list produces "in ()", which SQLite
    // accepts and which matches no row. A very long list can exceed SQLite's limit on bind
    // parameters.
    final int _inputSize = queryStrings.size();
    StringUtil.appendPlaceholders(stringBuilder, _inputSize);
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : queryStrings) {
      // A null element binds NULL, which an IN test never matches.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public String findLatestTimeByUrl(final String url) {
    final String _sql = "select max(time) from SafeBrowsingLog  where url =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (url == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, url);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // getString returns the value as text even when the time is stored as a number.
          _result = _cursor.getString(0);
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

  @Override
  public void insert(final BrowserEndPoint entry) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(entry);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData observeQueryStrings() {
    final String _sql = "select queryString from BrowserEndPoint";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"BrowserEndPoint"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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

      // The query stays bound for the LiveData's lifetime and is released here.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByQueryString(final String queryString) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByQueryStringStatement.acquire();
    if (queryString == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, queryString);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByQueryStringStatement.release(_stmt);
    }
  }

  @Override
  public PagingSource pagingAll() {
    final String _sql = "select * from BrowserEndPoint";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<BrowserEndPoint>(_statement, database, "BrowserEndPoint") {
      @Override
      public List<BrowserEndPoint> convertRows(Cursor cursor) {
        // Indices are looked up by column name for every page, because each call receives a new
        // cursor that holds only that page's rows.
        final int _cursorIndexOfQueryString = CursorUtil.getColumnIndexOrThrow(cursor, "queryString");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        final int _cursorIndexOfBlockedByRule = CursorUtil.getColumnIndexOrThrow(cursor, "blockedByRule");
        final List<BrowserEndPoint> _result = new ArrayList<BrowserEndPoint>(cursor.getCount());
        while(cursor.moveToNext()) {
          final BrowserEndPoint _item;
          final String _tmpQueryString;
          if (cursor.isNull(_cursorIndexOfQueryString)) {
            _tmpQueryString = null;
          } else {
            _tmpQueryString = cursor.getString(_cursorIndexOfQueryString);
          }
          final int _tmpIsBlocked;
          _tmpIsBlocked = cursor.getInt(_cursorIndexOfIsBlocked);
          final int _tmpBlockedByRule;
          _tmpBlockedByRule = cursor.getInt(_cursorIndexOfBlockedByRule);
          // isBlocked and blockedByRule come back as plain ints, matching how bind stores them.
          _item = new BrowserEndPoint(_tmpQueryString,_tmpIsBlocked,_tmpBlockedByRule);
          _result.add(_item);
        }
        return _result;
      }
    };
  }
}
