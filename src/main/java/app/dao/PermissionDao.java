package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.db.AppInfo;
import app.firewall.stats.ApiHashData;
import app.firewall.rule.VpnAppInfo;

import java.util.List;

/**
 * Queries and updates for app permission records. PagingSource methods back paged lists, LiveData
 * methods return observable results, and the rest return their result directly.
 */
public interface PermissionDao {

    PagingSource loadAllPaged();

    PagingSource loadPagedByName(String keyword);

    void deleteByPackage(String pkg);

    PagingSource loadPagedByPermission(String query);

    List getAllList();

    void updateSuspicious(boolean isSuspicious, String pkg);

    ApiHashData getInfoAt(int pos);

    LiveData observeDistinct();

    /**
     * Argument order differs between similar setters: setFlagAt(flag, position) but
     * setFlagIndex(position, flag), and setFlagOf(pkg, flag) but updateFlag(flag, pkg).
     */
    void setFlagAt(boolean b, int position);

    void setFlagOf(String pkg, boolean b);

    PagingSource loadPagedSuspicious();

    PagingSource loadPagedByPackage(String query);

    void deleteAllFor(String pkg);

    PagingSource loadPagedOther();

    PagingSource loadPagedAll();

    LiveData observeGranted();

    void insertAll(List list);

    boolean hasPackage(String packageName);

    PagingSource loadAllPagedCount();

    AppInfo findByPackage(String packageName);

    String findAppName(String packageName);

    String findAppIcon(String packageName);

    LiveData observeCount();

    void updateFlag(boolean flag, String pkg);

    void setAllFlags(boolean b);

    void setAllSuspicious(boolean b);

    AppInfo findPermission(String packageName);

    List getDistinctNames();

    LiveData observeByPackage(String name);

    void setAllGranted(boolean b);

    void setFlagForId(int id, boolean b);

    void setFlagForName(String p, boolean b);

    LiveData observeAll();

    void updateGranted(boolean granted, String pkg);

    PagingSource loadPagedFiltered(String query);

    List getAllPermissions();

    void insert(AppInfo info);

    void setFlagIndex(int position, boolean b);

    LiveData observeAllInfo();

    PagingSource loadPagedGranted();

    PagingSource loadPagedForPackage(String pkg);

    List getAllPackages();

    void setAllPending(boolean b);

    int countWhere(boolean b);

    int countAll();

    VpnAppInfo getEntry(int uid);
}
