/*
 * Serves paged per-app permission lists from a DAO and stores camera, microphone and GPS toggles,
 * either per app through the DAO or as app-wide switches in SharedPreferences. Each list function
 * builds a new Pager over its own DAO paging query. The update functions launch DAO calls in
 * viewModelScope, so they are cancelled with the ViewModel and give callers no completion signal.
 * Six boolean preference keys are written by the setters and read back by suspend getters on the
 * IO dispatcher.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.dao.PermissionDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvdViewModel(
    private val appInfoDAO: PermissionDao,
    private val prefs: SharedPreferences,
) : ViewModel() {

    /**
     * Each call returns an independent flow with its own paging state. The factory lambda runs
     * again on every invalidation to give a fresh source for the same query. Pages hold 35 rows
     * and placeholders are off, so the list only ever contains loaded items.
     */
    fun getAllAppsGps(query: String) =
        Pager(
            config = PagingConfig(
                pageSize = 35,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { appInfoDAO.loadPagedByName(query) }
        ).flow

    fun getAllAppsCamera(query: String) =
        Pager(
            config = PagingConfig(
                pageSize = 35,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { appInfoDAO.loadPagedForPackage(query) }
        ).flow

    /**
     * Camera per-app changes go through updateGranted, microphone through updateSuspicious and GPS
     * through updateFlag, so remapping a feature means editing this pairing.
     */
    fun updateCameraStatus(newStatus: Boolean, packageName: String) {
        viewModelScope.launch {
            appInfoDAO.updateGranted(newStatus, packageName)
        }
    }

    /**
     * The bulk form applies newStatus through setAllFlags with no package filter.
     */
    fun updateAllCameraStatus(newStatus: Boolean) {
        viewModelScope.launch {
            appInfoDAO.setAllFlags(newStatus)
        }
    }

    fun getListOfApps(query: String) =
        Pager(
            config = PagingConfig(
                pageSize = 35,
                enablePlaceholders = false
            ), pagingSourceFactory = { appInfoDAO.loadPagedByPermission(query) }).flow

    fun updateStatusOfMic(newStatus: Boolean, packageName: String) {
        viewModelScope.launch {
            appInfoDAO.updateSuspicious(newStatus, packageName)
        }
    }

    fun updateAllMicStatus(newStatus: Boolean) {
        viewModelScope.launch {
            appInfoDAO.setAllSuspicious(newStatus)
        }
    }

    fun updateGpsStatus(newStatus: Boolean, packageName: String) {
        viewModelScope.launch {
            appInfoDAO.updateFlag(newStatus, packageName)
        }
    }

    fun updateAllGpsStatus(newStatus: Boolean) {
        viewModelScope.launch {
            appInfoDAO.setAllPending(newStatus)
        }
    }

    /**
     * commit() writes synchronously and its boolean result is discarded, so a failed write goes
     * unnoticed here.
     */
    fun setMicStatus(newStatus: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("BLOCK_MIC", newStatus).commit()
        }
    }

    fun setAllCameraStatus(newStatus: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("CAMERA_BLOCK_ALL", newStatus).commit()
        }
    }

    fun setAllGpsStatus(newStatus: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("GPS_BLOCK_ALL", newStatus).commit()
        }
    }

    fun setGpsStatus(newStatus: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("GPS_BLOCK", newStatus).commit()
        }
    }

    fun setCameraStatus(newStatus: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("CAMERA_BLOCK", newStatus).commit()
        }
    }

    fun setAllMicStatus(newStatus: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("BLOCK_MIC_ALL", newStatus).commit()
        }
    }

    /**
     * An unwritten per-feature key reads as false, while the getters for keys ending in ALL return
     * true until a setter stores a value.
     */
    suspend fun getCameraStatus(): Boolean = withContext(Dispatchers.IO) {
        prefs.getBoolean("CAMERA_BLOCK", false)
    }

    suspend fun getAllCameraStatus(): Boolean = withContext(Dispatchers.IO) {
        prefs.getBoolean("CAMERA_BLOCK_ALL", true)
    }

    suspend fun getGpsStatus(): Boolean = withContext(Dispatchers.IO) {
        prefs.getBoolean("GPS_BLOCK", false)
    }

    suspend fun getAllGpsStatus(): Boolean = withContext(Dispatchers.IO) {
        prefs.getBoolean("GPS_BLOCK_ALL", true)
    }

    suspend fun getMicStatus(): Boolean = withContext(Dispatchers.IO) {
        prefs.getBoolean("BLOCK_MIC", false)
    }

    suspend fun getAllMicStatus(): Boolean = withContext(Dispatchers.IO) {
        prefs.getBoolean("BLOCK_MIC_ALL", true)
    }
}
