/*
 * Declares the operations on per-app permission rows: inserting, flagging suspicious permissions
 * of a package, deleting a package, existence and count queries, and paged or observable results
 * for lists.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.db.AppPermission;
import app.firewall.stats.AppPermissionWithName;
import app.firewall.stats.PermissionCount;

import java.util.List;

public interface AppPermissionDao {
    void insert(AppPermission permission);

    /**
     * The list names the permissions to flag for the one package given.
     */
    void markSuspicious(String packageName, List<String> permissionName);

    void deleteByPackage(String packageName);

    PagingSource<Integer, PermissionCount> loadPagedTopPermissions();

    boolean existsPermission(String packageName, String permissionName);

    int countForPermission(String permissionName);

    PagingSource<Integer,AppPermissionWithName> loadPagedByPermission(String permission);

    LiveData<Integer> observeCountByPermission(String permission);

    PagingSource<Integer, PermissionCount> loadPagedSensitive();
}
