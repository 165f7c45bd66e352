/*
 * Serves the surveillance screens with sensor-block flags from the preferences and with paged or
 * observable DAO queries over sensor access records, app info and permissions. It also records new
 * sensor events. sensorApiCallAndDbCall stores an event locally, looks up the app's package info
 * and forwards both to the API repository on a detached IO coroutine. Nothing in this class adds
 * to its three in-memory lists.
 */
package com.lanrivel.privacydefender.reposotries

import android.content.SharedPreferences
import androidx.paging.PagingSource
import app.dao.AppPermissionDao
import app.dao.BrowserEndPointDao2
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.db.BrowserEndPointEntity
import app.firewall.stats.PackageUsage
import app.db.NotificationLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SurveillanceRepo(
    private val surveillanceDAO: BrowserEndPointDao2,
    private val appInfoDAO: PermissionDao,
    private val notificationLogDAO: FirewallLogDao,
    private val apiRepository: ApiRepository,
    private val permissionDAO  : AppPermissionDao,
    private val prefs: SharedPreferences
) {
    /**
     * An absent key counts as not blocked; the microphone check reads a different key, BLOCK_MIC,
     * with the same default.
     */
    fun isCameraBlocked(): Boolean {
        return prefs.getBoolean("CAMERA_BLOCK",false)
    }

    fun observeAppNames() = appInfoDAO.observeDistinct()

    fun getAppLogsBySensor(
        packageName: String,
        sensor: String,
        since: Long
    ): PagingSource<Int, BrowserEndPointEntity> {
        return surveillanceDAO.pagedByRange(
            packageName,
            sensor,
            since
        )
    }

    suspend fun getAppName(packageName: String): String{
        return appInfoDAO.findAppName(packageName)
    }


     fun pageAppsBySensor(
        sensor: String
    ): PagingSource<Int, PackageUsage> {
        return surveillanceDAO.pagedByUrl(
            sensor
        )
    }
    private val domainList = ArrayList<Any>()
    private val sensorList = ArrayList<Any>()


    /**
     * The field itself is returned, not a copy, so every caller shares and can change the same
     * list.
     */
    fun getDomainItems(): ArrayList<Any>
    {
        return domainList
    }

    fun getSensorItems(): ArrayList<Any>
    {
        return sensorList
    }
    fun getPagedByPermission(permission: String) =
        permissionDAO.loadPagedByPermission(permission)

    fun observePermissionCount(permission: String) =
        permissionDAO.observeCountByPermission(permission)

    private val appList = ArrayList<Any>()



    fun getAppItems(): ArrayList<Any>
    {
        return appList
    }
    fun getPagedSensitive() = permissionDAO.loadPagedSensitive()
    fun getPagedTopPermissions() = permissionDAO.loadPagedTopPermissions()

    fun observeBlockedCount() = surveillanceDAO.observeBlockedCount()

    fun observeAllInfo() = appInfoDAO.observeAllInfo()
    /**
     * Returns before the insert runs, on a scope tied to no lifecycle.
     */
    fun insertNotification(data: NotificationLog)
    {
        CoroutineScope(Dispatchers.IO).launch {
            notificationLogDAO.insertLog(data)
        }
    }




    fun hasPermission(packageName: String, permissionName: String):Boolean
    {
        return permissionDAO.existsPermission(packageName,permissionName)
    }

    fun isMicBlocked(): Boolean {
        return  prefs.getBoolean("BLOCK_MIC",false)
    }

    fun observeGranted() = appInfoDAO.observeGranted()


    /**
     * The event is inserted before the API call, so it stays stored if the call fails. Only the
     * API call sits in the try, so insert or lookup errors are not caught here.
     */
    fun sensorApiCallAndDbCall(data:BrowserEndPointEntity)
    {
        CoroutineScope(Dispatchers.IO).launch {
            surveillanceDAO.insert(data)
            val packageInfo = appInfoDAO.findByPackage(data.packageName)
            try {
                apiRepository.sensorApiCall(data,packageInfo)
            }catch (e:Exception)
            {
                System.out.print(e.stackTrace)
            }

        }
    }

    fun setGranted(value:Boolean,packageName:String)
    {
        appInfoDAO.updateGranted(value,packageName)
    }
    fun setFlag(value:Boolean,packageName:String)
    {
        appInfoDAO.updateFlag(value,packageName)
    }
    fun setSuspicious(value:Boolean,packageName:String)
    {
        appInfoDAO.updateSuspicious(value,packageName)
    }
}
