/*
 * Supplies the app lock screen with two paged flows of AppInfo rows from PermissionDao, one
 * filtered by a search query and one unfiltered. It also stores the app lock and fingerprint
 * switches as boolean flags in SharedPreferences.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import app.db.AppInfo
import app.dao.PermissionDao
import kotlinx.coroutines.launch

class AppLockViewModel(
    private val appInfoDAO: PermissionDao,

    private val prefs : SharedPreferences
) : ViewModel() {
    /**
     * Each call makes a new Pager. It loads 12 items per page with placeholders and keeps at most
     * 50 items, dropping distant pages. The factory runs again with the same query whenever a new
     * PagingSource is needed.
     */
    fun searchPagedAppsToBlock(query : String) =
        Pager(
            PagingConfig(
                pageSize = 12,
                enablePlaceholders = true,
                maxSize = 50,
            ),
            pagingSourceFactory = { appInfoDAO.loadPagedFiltered(query) as PagingSource<Int, AppInfo> }
        ).flow

    /**
     * Uses the same paging settings as the search flow but takes its source from loadPagedOther
     * with no query.
     */
    fun getPagedBlockedApps() =
        Pager(
            PagingConfig(
                pageSize = 12,
                enablePlaceholders = true,
                maxSize = 50,
            ),
            pagingSourceFactory = { appInfoDAO.loadPagedOther() as PagingSource<Int, AppInfo> }
        ).flow
    fun setAppLockEnabled(
        enabled : Boolean
    )
    {
        viewModelScope.launch {
            // The result of commit is not checked, and the flag is stored under "APP_LOCK_STATUS".
            prefs.edit().putBoolean("APP_LOCK_STATUS", enabled).commit()
        }
    }
    fun setFingerPrintEnabled(
        enabled : Boolean
    ){
        viewModelScope.launch {
            // Stored separately from the app lock flag, and neither setter reads or changes the
            // other flag.
            prefs.edit().putBoolean("FINGER_PRINT_ENABLED", enabled).commit()
        }
    }
}
