package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.AppInfo;
import app.firewall.rule.VpnAppInfo;
import app.firewall.stats.ApiHashData;
import app.firewall.stats.AppDataUsage;
import app.firewall.stats.AppReputationViewData;
import app.firewall.stats.AppWhitelistItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PermissionDao over the AppInfo table, in the shape of the generated DAOs beside it. The columns
 * are stored from these AppInfo properties: packageInfo = packageName, appName = label,
 * versionCode = score, trackers = versionCode, appCategory = path, isBlocked = sensitive,
 * versionName = version, isGood = scanned, appSource = category, isBlockedByLock = isBlocked (app
 * lock), blockWifi = internetAccess, blockData = tracker, toBlockTraffic = isPreinstalled,
 * isMicBlocked = isMicrophoneUsed, isCameraBlocked = isVpnUsed, isGpsBlocked = isAutoStart,
 * isWhiteListed = isWhitelisted, hash = permissions; uid and isSystemApp keep their names.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppInfoDaoImpl implements PermissionDao {
  private static final String REPUTATION = "select a.appName, a.packageInfo, a.versionCode, a.versionName, r.malSubCategory, r.malCategory, r.hash, a.uid, a.appSource, r.reason from AppInfo a join AppReputation r on a.packageInfo = r.packageName where ";
  private static final String WITH_PERMISSION = "select * from AppInfo where appName like ? and packageInfo in (select packageName from AppPermission where permissionName = ?) order by appName";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppInfo> __insertionAdapterOfAppInfo;

  private interface RowReader<T> {
    T read(Cursor cursor);
  }

  public AppInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppInfo = new EntityInsertionAdapter<AppInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppInfo` (`packageInfo`,`appName`,`uid`,`trackers`,`isSystemApp`,`appCategory`,`isBlocked`,`versionCode`,`versionName`,`isGood`,`appSource`,`isBlockedByLock`,`blockWifi`,`blockData`,`toBlockTraffic`,`isMicBlocked`,`isCameraBlocked`,`isGpsBlocked`,`isWhiteListed`,`hash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppInfo entity) {
        bindAll(statement, new Object[] {entity.getPackageName(), entity.getLabel(), entity.getUid(),
            entity.getVersionCode(), entity.isSystemApp(), entity.getPath(), entity.getSensitive(),
            entity.getScore(), entity.getVersion(), entity.getScanned(), entity.getCategory(),
            entity.isBlocked(), entity.getInternetAccess(), entity.getTracker(), entity.isPreinstalled(),
            entity.isMicrophoneUsed(), entity.isVpnUsed(), entity.isAutoStart(), entity.isWhitelisted(),
            entity.getPermissions()});
      }
    };
  }

  public static List emptyList() {
    return Collections.emptyList();
  }

  private static void bindAll(SupportSQLiteProgram program, Object[] args) {
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null) {
        program.bindNull(i + 1);
      } else if (arg instanceof String) {
        program.bindString(i + 1, (String) arg);
      } else if (arg instanceof Boolean) {
        program.bindLong(i + 1, (Boolean) arg ? 1 : 0);
      } else {
        program.bindLong(i + 1, ((Number) arg).longValue());
      }
    }
  }

  private static RoomSQLiteQuery query(String sql, Object... args) {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindAll(statement, args);
    return statement;
  }

  private int update(String sql, Object... args) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = __db.compileStatement(sql);
    bindAll(statement, args);
    __db.beginTransaction();
    try {
      int changed = statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return changed;
    } finally {
      __db.endTransaction();
    }
  }

  private <T> List<T> list(RowReader<T> reader, String sql, Object... args) {
    RoomSQLiteQuery statement = query(sql, args);
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      List<T> result = new ArrayList<T>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(reader.read(cursor));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  private <T> T first(RowReader<T> reader, String sql, Object... args) {
    List<T> rows = list(reader, sql, args);
    return rows.isEmpty() ? null : rows.get(0);
  }

  private <T> LiveData<T> live(String[] tables, RowReader<?> reader, boolean single, String sql, Object... args) {
    return __db.getInvalidationTracker().createLiveData(tables, false, () -> (T) (single ? first(reader, sql, args) : list(reader, sql, args)));
  }

  private <T> PagingSource<Integer, T> paged(final RowReader<T> reader, String[] tables, String sql, Object... args) {
    return new LimitOffsetPagingSource<T>(query(sql, args), __db, tables) {
      @Override
      public List<T> convertRows(Cursor cursor) {
        List<T> result = new ArrayList<T>(cursor.getCount());
        while (cursor.moveToNext()) {
          result.add(reader.read(cursor));
        }
        return result;
      }
    };
  }

  private static final RowReader<String> STRING = cursor -> cursor.isNull(0) ? null : cursor.getString(0);

  private static final RowReader<Integer> INT = cursor -> cursor.getInt(0);

  private static final RowReader<AppInfo> APP_INFO = cursor -> {
    AppInfo info = new AppInfo();
    info.setPackageName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "packageInfo")));
    info.setLabel(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appName")));
    info.setUid(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "uid")));
    info.setVersionCode(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "trackers")));
    info.setSystemApp(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSystemApp")) != 0);
    info.setPath(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appCategory")));
    info.setSensitive(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked")) != 0);
    info.setScore(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "versionCode")));
    info.setVersion(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "versionName")));
    int isGood = CursorUtil.getColumnIndexOrThrow(cursor, "isGood");
    info.setScanned(cursor.isNull(isGood) ? null : cursor.getInt(isGood) != 0);
    info.setCategory(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appSource")));
    info.setBlocked(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isBlockedByLock")) != 0);
    info.setInternetAccess(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "blockWifi")) != 0);
    info.setTracker(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "blockData")) != 0);
    info.setPreinstalled(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "toBlockTraffic")) != 0);
    info.setMicrophoneUsed(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isMicBlocked")) != 0);
    info.setVpnUsed(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isCameraBlocked")) != 0);
    info.setAutoStart(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isGpsBlocked")) != 0);
    info.setWhitelisted(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteListed")) != 0);
    info.setPermissions(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "hash")));
    return info;
  };

  // Columns in the order of REPUTATION's select list.
  private static final RowReader<AppReputationViewData> REPUTATION_ROW = cursor -> new AppReputationViewData(
      cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4),
      cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9));

  private static final RowReader<AppDataUsage> DATA_USAGE = cursor -> new AppDataUsage(
      cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3) != 0, cursor.getInt(4) != 0);

  private static final RowReader<AppWhitelistItem> WHITELIST_ITEM = cursor -> new AppWhitelistItem(
      cursor.getString(0), cursor.getInt(1) != 0, cursor.getString(2), cursor.getInt(3));

  private static final String[] APP_INFO_TABLE = {"AppInfo"};

  private static final String[] WITH_PERMISSION_TABLES = {"AppInfo", "AppPermission"};

  private static final String[] REPUTATION_TABLES = {"AppInfo", "AppReputation"};

  @Override
  public void insert(AppInfo info) {
    insertAll(Collections.singletonList(info));
  }

  @Override
  public void insertAll(List list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppInfo.insert((List<AppInfo>) list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPackage(String pkg) {
    update("delete from AppInfo where packageInfo = ?", pkg);
  }

  /** Marks the package as no longer good after a malicious or suspicious verdict. */
  @Override
  public void deleteAllFor(String pkg) {
    update("update AppInfo set isGood = 0 where packageInfo = ?", pkg);
  }

  @Override
  public void updateGranted(boolean granted, String pkg) {
    update("update AppInfo set isCameraBlocked = ? where packageInfo = ?", granted, pkg);
  }

  @Override
  public void updateSuspicious(boolean isSuspicious, String pkg) {
    update("update AppInfo set isMicBlocked = ? where packageInfo = ?", isSuspicious, pkg);
  }

  @Override
  public void updateFlag(boolean flag, String pkg) {
    update("update AppInfo set isGpsBlocked = ? where packageInfo = ?", flag, pkg);
  }

  @Override
  public void setAllFlags(boolean b) {
    update("update AppInfo set isCameraBlocked = ?", b);
  }

  @Override
  public void setAllSuspicious(boolean b) {
    update("update AppInfo set isMicBlocked = ?", b);
  }

  @Override
  public void setAllPending(boolean b) {
    update("update AppInfo set isGpsBlocked = ?", b);
  }

  @Override
  public void setFlagOf(String pkg, boolean b) {
    update("update AppInfo set isBlockedByLock = ? where packageInfo = ?", b, pkg);
  }

  @Override
  public void setFlagForName(String p, boolean b) {
    update("update AppInfo set isWhiteListed = ? where packageInfo = ?", b, p);
  }

  @Override
  public void setFlagIndex(int position, boolean b) {
    update("update AppInfo set blockWifi = ? where uid = ?", b, position);
  }

  @Override
  public void setFlagAt(boolean b, int position) {
    update("update AppInfo set blockData = ? where uid = ?", b, position);
  }

  @Override
  public void setFlagForId(int id, boolean b) {
    update("update AppInfo set toBlockTraffic = ? where uid = ?", b, id);
  }

  @Override
  public void setAllGranted(boolean b) {
    update("update AppInfo set blockData = ?", b);
  }

  /** Sets blockWifi on every app and returns the number of rows changed. */
  @Override
  public int countWhere(boolean b) {
    return update("update AppInfo set blockWifi = ?", b);
  }

  /**
   * Apps stored without a hash yet (the reputation check stores a flagged app before the inventory
   * has hashed it); the inventory refresh leaves them out when it compares its rows with the
   * installed packages.
   */
  @Override
  public int countAll() {
    return first(INT, "select count(*) from AppInfo where hash is null or hash = ''");
  }

  @Override
  public boolean hasPackage(String packageName) {
    return first(INT, "select exists (select 1 from AppInfo where packageInfo = ?)", packageName) != 0;
  }

  @Override
  public AppInfo findByPackage(String packageName) {
    return first(APP_INFO, "select * from AppInfo where packageInfo = ?", packageName);
  }

  @Override
  public AppInfo findPermission(String packageName) {
    return findByPackage(packageName);
  }

  @Override
  public String findAppName(String packageName) {
    return first(STRING, "select appName from AppInfo where packageInfo = ?", packageName);
  }

  /** The package name of the app with this label, whose icon the caller loads. */
  @Override
  public String findAppIcon(String appName) {
    return first(STRING, "select packageInfo from AppInfo where appName = ?", appName);
  }

  @Override
  public ApiHashData getInfoAt(int uid) {
    return first(cursor -> new ApiHashData(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4)),
        "select appName, packageInfo, versionCode, versionName, appSource from AppInfo where uid = ?", uid);
  }

  @Override
  public VpnAppInfo getEntry(int uid) {
    return first(cursor -> new VpnAppInfo(cursor.getInt(0) != 0, cursor.getInt(1) != 0, cursor.getInt(2) != 0, cursor.getInt(3) != 0, cursor.getInt(4) != 0,
            cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getInt(9), cursor.getString(10)),
        "select isBlocked, blockWifi, blockData, toBlockTraffic, isWhiteListed, hash, appName, packageInfo, versionName, versionCode, appSource from AppInfo where uid = ?", uid);
  }

  /** The stored hash of every app. */
  @Override
  public List getAllList() {
    return list(STRING, "select hash from AppInfo");
  }

  @Override
  public List getDistinctNames() {
    return list(APP_INFO, "select * from AppInfo");
  }

  @Override
  public List getAllPackages() {
    return list(APP_INFO, "select * from AppInfo where isSystemApp = 1");
  }

  @Override
  public List getAllPermissions() {
    return list(STRING, "select packageInfo from AppInfo");
  }

  @Override
  public LiveData observeDistinct() {
    return live(APP_INFO_TABLE, STRING, false, "select distinct appName from AppInfo order by appName");
  }

  @Override
  public LiveData observeAll() {
    return live(APP_INFO_TABLE, APP_INFO, false, "select * from AppInfo order by appName");
  }

  @Override
  public LiveData observeAllInfo() {
    return observeAll();
  }

  /** Apps holding at least one granted permission. */
  @Override
  public LiveData observeGranted() {
    return live(WITH_PERMISSION_TABLES, APP_INFO, false, "select * from AppInfo where packageInfo in (select packageName from AppPermission where isGranted = 1) order by appName");
  }

  /** The number of white-listed apps. */
  @Override
  public LiveData observeCount() {
    return live(APP_INFO_TABLE, INT, true, "select count(*) from AppInfo where isWhiteListed = 1");
  }

  @Override
  public LiveData observeByPackage(String name) {
    return live(APP_INFO_TABLE, APP_INFO, true, "select * from AppInfo where appName = ?", name);
  }

  /** Apps with location access, for the location blocker. */
  @Override
  public PagingSource loadPagedByName(String keyword) {
    return paged(APP_INFO, WITH_PERMISSION_TABLES, WITH_PERMISSION, keyword, "android.permission.ACCESS_FINE_LOCATION");
  }

  /** Apps with camera access, for the camera blocker. */
  @Override
  public PagingSource loadPagedForPackage(String pkg) {
    return paged(APP_INFO, WITH_PERMISSION_TABLES, WITH_PERMISSION, pkg, "android.permission.CAMERA");
  }

  /** Apps with microphone access, for the microphone blocker. */
  @Override
  public PagingSource loadPagedByPermission(String query) {
    return paged(APP_INFO, WITH_PERMISSION_TABLES, WITH_PERMISSION, query, "android.permission.RECORD_AUDIO");
  }

  @Override
  public PagingSource loadPagedFiltered(String query) {
    return paged(APP_INFO, APP_INFO_TABLE, "select * from AppInfo where appName like ? order by appName", query);
  }

  /** Apps locked by the app lock. */
  @Override
  public PagingSource loadPagedOther() {
    return paged(APP_INFO, APP_INFO_TABLE, "select * from AppInfo where isBlockedByLock = 1 order by appName");
  }

  /** Apps with their wifi and mobile-data blocks. */
  @Override
  public PagingSource loadPagedSuspicious() {
    return paged(DATA_USAGE, APP_INFO_TABLE, "select uid, appName, packageInfo, blockWifi, blockData from AppInfo order by appName");
  }

  /** Apps for the white list. */
  @Override
  public PagingSource loadAllPagedCount() {
    return paged(WHITELIST_ITEM, APP_INFO_TABLE, "select packageInfo, isWhiteListed, appName, uid from AppInfo order by appName");
  }

  @Override
  public PagingSource loadPagedByPackage(String query) {
    return paged(WHITELIST_ITEM, APP_INFO_TABLE, "select packageInfo, isWhiteListed, appName, uid from AppInfo where appName like ? order by appName", query);
  }

  /** Apps whose reputation is malicious. */
  @Override
  public PagingSource loadPagedAll() {
    return paged(REPUTATION_ROW, REPUTATION_TABLES, REPUTATION + "r.isMalicious = 1 order by r.timeStamp desc");
  }

  /** Apps whose reputation is suspicious. */
  @Override
  public PagingSource loadPagedGranted() {
    return paged(REPUTATION_ROW, REPUTATION_TABLES, REPUTATION + "r.isSuspicious = 1 order by r.timeStamp desc");
  }

  /** Apps whose reputation is unknown. */
  @Override
  public PagingSource loadAllPaged() {
    return paged(REPUTATION_ROW, REPUTATION_TABLES, REPUTATION + "r.isUnknown = 1 order by r.timeStamp desc");
  }
}
