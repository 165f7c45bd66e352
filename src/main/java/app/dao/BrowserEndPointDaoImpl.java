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

/**
 * Room-backed access to BrowserEndPoint. findLatestTimeByUrl is the exception and reads the
 * SafeBrowsingLog table instead.
 */
public final class BrowserEndPointDaoImpl implements BrowserEndPointDao {
  public final RoomDatabase database;

  /**
   * With OR IGNORE, inserting an existing key keeps the stored row and drops the new one without
   * error.
   */
  public final EntityInsertionAdapter insertAdapter;

  public final SharedSQLiteStatement deleteByQueryStringStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public BrowserEndPointDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<BrowserEndPoint>(database) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `BrowserEndPoint` (`queryString`,`isBlocked`,`blockedByRule`) VALUES (?,?,?)";
      }

      @Override
      public void i(SupportSQLiteStatement statement, BrowserEndPoint entity) {
        if (entity.getQueryString() == null) {
          statement.l0(1);
        } else {
          statement.t(1, entity.getQueryString());
        }
        // isBlocked and blockedByRule are stored as the given ints, with no mapping to 0 or 1.
        statement.N(2, entity.getIsBlocked());
        statement.N(3, entity.getBlockedByRule());
      }
    };
    this.deleteByQueryStringStatement = new SharedSQLiteStatement(database) {
      @Override
      public String e() {
        final String query = "delete from BrowserEndPoint where queryString = ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String e() {
        final String query = "delete from BrowserEndPoint";
        return query;
      }
    };
  }

  public static List emptyList() {
    return Collections.emptyList();
  }

  /**
   * The statement is compiled on every call, because its placeholder count depends on the list
   * size.
   */
  @Override
  public void deleteByQueryStrings(final List<String> queryStrings) {
    this.database.d();
    final StringBuilder stringBuilder = StringUtil.b();
    stringBuilder.append("delete from BrowserEndPoint where queryString in (");
    // A null list throws NullPointerException here, before any SQL is built.
    final int _inputSize = queryStrings.size();
    StringUtil.a(stringBuilder, _inputSize);
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.f(_sql);
    // Indexes run from 1 up to the list size in iteration order, so the SQL must hold exactly that
    // many placeholders. For example, three strings need three.
    int _argIndex = 1;
    for (String _item : queryStrings) {
      if (_item == null) {
        _stmt.l0(_argIndex);
      } else {
        _stmt.t(_argIndex, _item);
      }
      _argIndex++;
    }
    this.database.e();
    try {
      _stmt.w();
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  /**
   * max() returns a single NULL row when nothing matches, so an unknown url gives null. The time
   * value is read back as text.
   */
  @Override
  public String findLatestTimeByUrl(final String url) {
    final String _sql = "select max(time) from SafeBrowsingLog  where url =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 1);
    if (url == null) {
      _statement.l0(1);
    } else {
      _statement.t(1, url);
    }
    this.database.d();
    final Cursor _cursor = DBUtil.c(database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  /**
   * A duplicate key is ignored without error by insertAdapter.
   */
  @Override
  public void insert(final BrowserEndPoint entry) {
    this.database.d();
    this.database.e();
    try {
      this.insertAdapter.k(entry);
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  @Override
  public LiveData observeQueryStrings() {
    final String _sql = "select queryString from BrowserEndPoint";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);
    // Each run builds a fresh list. A null queryString becomes a null entry.
    return database.m().e(new String[] {"BrowserEndPoint"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.c(database, _statement, false, null);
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
        _statement.n();
      }
    });
  }

  /**
   * Removes every row in the table, with no filter.
   */
  @Override
  public void deleteAll() {
    this.database.d();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.b();
    this.database.e();
    try {
      _stmt.w();
      this.database.C();
    } finally {
      this.database.i();
      this.deleteAllStatement.h(_stmt);
    }
  }

  @Override
  public void deleteByQueryString(final String queryString) {
    this.database.d();
    final SupportSQLiteStatement _stmt = this.deleteByQueryStringStatement.b();
    if (queryString == null) {
      _stmt.l0(1);
    } else {
      _stmt.t(1, queryString);
    }
    this.database.e();
    try {
      _stmt.w();
      this.database.C();
    } finally {
      this.database.i();
      this.deleteByQueryStringStatement.h(_stmt);
    }
  }

  /**
   * Pages through every row of BrowserEndPoint. n() maps the cursor for one page into entities.
   */
  @Override
  public PagingSource pagingAll() {
    final String _sql = "select * from BrowserEndPoint";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);
    return new LimitOffsetPagingSource<BrowserEndPoint>(_statement, database, "BrowserEndPoint") {
      @Override
      public List<BrowserEndPoint> n(Cursor cursor) {
        // Column indexes are resolved once per page, before the row loop starts.
        final int _cursorIndexOfQueryString = CursorUtil.d(cursor, "queryString");
        final int _cursorIndexOfIsBlocked = CursorUtil.d(cursor, "isBlocked");
        final int _cursorIndexOfBlockedByRule = CursorUtil.d(cursor, "blockedByRule");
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
          _item = new BrowserEndPoint(_tmpQueryString,_tmpIsBlocked,_tmpBlockedByRule);
          _result.add(_item);
        }
        return _result;
      }
    };
  }
}
