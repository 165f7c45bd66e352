/*
 * Implements AppPermissionDao on a Room database with SQL over the AppPermission table, joined to
 * AppInfo where AppPermission.packageName equals AppInfo.packageInfo. Writes run inside explicit
 * transactions that commit only after setTransactionSuccessful, so a failing statement rolls back.
 * Reads bind arguments into pooled RoomSQLiteQuery objects and release them once the cursor is
 * closed. Paged and LiveData results watch both tables and re-run their query when either changes,
 * so their counts include only packages that also have an AppInfo row.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.AppPermission;
import app.firewall.stats.AppPermissionWithName;
import app.firewall.stats.PermissionCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppPermissionDaoImpl implements AppPermissionDao {
  // All statements and queries run against this database; the adapter and shared statement below
  // are bound to it at construction.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<AppPermission> insertAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public AppPermissionDaoImpl(final RoomDatabase db) {
    this.database = db;
    // INSERT OR REPLACE means a row that clashes with an existing unique key replaces it instead
    // of failing, so inserting the same permission twice leaves one row.
    this.insertAdapter = new EntityInsertionAdapter<AppPermission>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppPermission` (`packageName`,`permissionName`,`isGranted`,`isSuspicious`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final AppPermission entity) {
        // Placeholders are numbered from 1 in the column order of the INSERT; null strings become
        // SQL NULL, and the two flags are stored as 1 or 0.
        if (entity.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getPackageName());
        }
        if (entity.getPermissionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPermissionName());
        }
        final int _tmp;
        _tmp = entity.isGranted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isSuspicious() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    // Shared so the compiled delete is reused across calls; each acquire in deleteByPackage must
    // be paired with a release.
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AppPermission where packageName = ?";
        return _query;
      }
    };
  }

  // Returns an immutable empty list.
  public static List getRequiredTypes() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AppPermission permission) {
    // Room's guard against mixing this blocking call with a suspending transaction; it runs before
    // this method opens its own transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(permission);
      database.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws; without setTransactionSuccessful the transaction is rolled
      // back.
      database.endTransaction();
    }
  }

  @Override
  public void markSuspicious(final String packageName, final List<String> permissionName) {
    database.assertNotSuspendingTransaction();
    // The SQL is built per call because the IN list needs one placeholder per name; e.g. three
    // names give "in (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update AppPermission set isSuspicious = 1 where packageName = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and permissionName in (");
    // permissionName must not be null, since size() is called on it before anything is bound.
    final int _inputSize = permissionName.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh each time rather than shared, since its text depends on the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // The package is bound at 1 and names from 2 on; with names [A, B, C] they go to 2, 3, 4 and
    // _argIndex ends at 5.
    int _argIndex = 1;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    for (String _item : permissionName) {
      // A null name binds NULL, which never compares equal under SQL's IN, so it flags no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByPackage(final String packageName) {
    database.assertNotSuspendingTransaction();
    // Takes the shared statement; it is released in the finally block after the transaction ends
    // so the next call can reuse it.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public boolean existsPermission(final String packageName, final String permission) {
    // EXISTS yields exactly one row holding 0 or 1; SQLite table names are case-insensitive, so
    // apppermission is the same table.
    final String _sql = "SELECT EXISTS (SELECT 1  from apppermission where packageName = ? and permissionName= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    // Binding NULL makes "= ?" unknown in SQL, so a null package or permission gives false.
    if (permission == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, permission);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      // Falls back to false if no row comes back; the cursor and the pooled query are both
      // released in finally.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countForPermission(final String permissionName) {
    // Counts only granted rows whose package also has an AppInfo row; e.g. three granted rows
    // where one package lacks AppInfo give 2.
    final String _sql = "select count(*) from AppPermission ap join AppInfo ai on ap.packageName=ai.packageInfo where isGranted=1 and  permissionName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (permissionName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, permissionName);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, PermissionCount> loadPagedSensitive() {
    // Fixed list of five permissions, one result row per permission held by at least one granted,
    // AppInfo-backed package; a permission held by none yields no row rather than a zero.
    final String _sql = "select permissionName as permission, count(*) as count from AppPermission ap join  AppInfo  ai on ap.packageName=ai.packageInfo where isGranted = 1 and (permissionName = 'android.permission.CAMERA' or permissionName = 'android.permission.ACCESS_FINE_LOCATION' or permissionName = 'android.permission.BLUETOOTH' or permissionName = 'android.permission.RECORD_AUDIO'or permissionName = 'android.permission.NFC') group by permissionName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The two table names let the source invalidate itself when either table changes, so the pager
    // reloads.
    return new LimitOffsetPagingSource<PermissionCount>(_statement, database, "AppPermission", "AppInfo") {
      @Override
      public List<PermissionCount> convertRows(final Cursor cursor) {
        // Columns are read by position, matching the select order: 0 is the permission, 1 the
        // count; the third PermissionCount argument is always null here.
        final List<PermissionCount> _result = new ArrayList<PermissionCount>(cursor.getCount());
        while (cursor.moveToNext()) {
          final String _item;
          if (cursor.isNull(0)) {
            _item = null;
          } else {
            _item = cursor.getString(0);
          }
          final int _item_1;
          _item_1 = cursor.getInt(1);
          _result.add(new PermissionCount(_item, _item_1, null));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, PermissionCount> loadPagedTopPermissions() {
    // Same shape as loadPagedSensitive but over eight other fixed permissions, grouped and counted
    // the same way.
    final String _sql = "select permissionName as permission, count(*) as count from AppPermission ap  join  AppInfo  ai on ap.packageName=ai.packageInfo  where isGranted = 1 and (permissionName = 'android.permission.READ_SMS' or permissionName = 'android.permission.READ_CONTACTS' or permissionName = 'android.permission.READ_EXTERNAL_STORAGE' or permissionName= 'android.permission.READ_CALL_LOG' or permissionName= 'android.permission.SYSTEM_ALERT_WINDOW' or permissionName='android.permission.QUERY_ALL_PACKAGES' or permissionName='android.permission.BIND_DEVICE_ADMIN' or permissionName='android.permission.BIND_ACCESSIBILITY_SERVICE') group by permissionName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<PermissionCount>(_statement, database, "AppPermission", "AppInfo") {
      @Override
      public List<PermissionCount> convertRows(final Cursor cursor) {
        final List<PermissionCount> _result = new ArrayList<PermissionCount>(cursor.getCount());
        while (cursor.moveToNext()) {
          final String _item;
          if (cursor.isNull(0)) {
            _item = null;
          } else {
            _item = cursor.getString(0);
          }
          final int _item_1;
          _item_1 = cursor.getInt(1);
          _result.add(new PermissionCount(_item, _item_1, null));
        }
        return _result;
      }
    };
  }

  @Override
  public LiveData<Integer> observeCountByPermission(final String permission) {
    // count(b.appName) skips rows whose appName is NULL, so this can be lower than
    // countForPermission for the same permission, which uses count(*).
    final String _sql = "select count(b.appName) as count from AppPermission a join AppInfo b on a.packageName = b.packageInfo  where permissionName = ? and isGranted=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (permission == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, permission);
    }
    // The callable is re-run whenever AppPermission or AppInfo changes; false means it runs
    // outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"AppPermission","AppInfo"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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

      // The bound query is reused on every re-run, so it is released only when this callable is
      // finalized, not after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PagingSource<Integer, AppPermissionWithName> loadPagedByPermission(
      final String permission) {
    // Selects a.* plus appName; columns are found by name rather than position, since a.* expands
    // to the table's columns.
    final String _sql = "select a.*, b.appName as appName from AppPermission a join AppInfo b on a.packageName = b.packageInfo  where permissionName = ? and isGranted=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (permission == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, permission);
    }
    return new LimitOffsetPagingSource<AppPermissionWithName>(_statement, database, "AppPermission", "AppInfo") {
      @Override
      public List<AppPermissionWithName> convertRows(final Cursor cursor) {
        // Indexes are looked up once per page and throw if a column is missing from the result.
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
        final int _cursorIndexOfPermissionName = CursorUtil.getColumnIndexOrThrow(cursor, "permissionName");
        final int _cursorIndexOfIsGranted = CursorUtil.getColumnIndexOrThrow(cursor, "isGranted");
        final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
        final List<AppPermissionWithName> _result = new ArrayList<AppPermissionWithName>(cursor.getCount());
        while (cursor.moveToNext()) {
          final AppPermissionWithName _item;
          final String _tmpPackageName;
          if (cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = cursor.getString(_cursorIndexOfPackageName);
          }
          final String _tmpPermissionName;
          if (cursor.isNull(_cursorIndexOfPermissionName)) {
            _tmpPermissionName = null;
          } else {
            _tmpPermissionName = cursor.getString(_cursorIndexOfPermissionName);
          }
          final boolean _tmpIsGranted;
          final int _tmp;
          // isGranted is stored as an integer; any nonzero value maps to true.
          _tmp = cursor.getInt(_cursorIndexOfIsGranted);
          _tmpIsGranted = _tmp != 0;
          final String _tmpAppName;
          if (cursor.isNull(_cursorIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = cursor.getString(_cursorIndexOfAppName);
          }
          // Only package, permission, granted flag and app name are passed on; other columns
          // selected by a.* are left unread.
          _item = new AppPermissionWithName(_tmpPackageName,_tmpPermissionName,_tmpIsGranted,_tmpAppName);
          _result.add(_item);
        }
        return _result;
      }
    };
  }
}
