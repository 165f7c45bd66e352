/*
 * Gathers details of installed packages, sends them to a reputation service, and stores and
 * reports the results it flags. loadAppInfo builds an AppInfo from PackageManager.
 * apiCallForAppReputation hashes that AppInfo into a request. Flagged responses are saved through
 * the DAOs and logged by notifyReputationAlert, which may also show a notification. For installs
 * and updates they also go to uploadApkFile, which sends the APK's MD5. SharedPreferences supply
 * the user id and the notification switches, and the remaining methods expose DAO queries as
 * LiveData, paging sources or direct lookups.
 */
package com.lanrivel.privacydefender.reposotries

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.data.AppAction
import com.lanrivel.privacydefender.network.request.AppReputationRequest
import com.lanrivel.privacydefender.network.request.PermissionRequest
import com.lanrivel.privacydefender.utils.FileSystemUID
import app.dao.AppPermissionDao
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.dao.PermissionStateDao
import app.db.AppInfo
import app.db.AppReputation
import app.db.NotificationLog
import app.firewall.stats.AppReputationViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.util.DeviceUtils
import app.util.Hasher
import app.util.NotificationHelper
import java.io.File
import java.util.Locale

class AppReputationRepository(
    private val appInfoDao: PermissionDao,
    private val apiRepository: ApiRepository,
    private val notificationLogDAO: FirewallLogDao,
    private val appReputationDAO: PermissionStateDao,
    private val appPermissionDAO: AppPermissionDao,
    private val context: Context,
    private val prefs: SharedPreferences
) {

    /**
     * Sends the app's details to the reputation service and stores and reports
     * malicious, suspicious or unverified results.
     */
    suspend fun apiCallForAppReputation(
        appInfo: AppInfo,
        appAction: AppAction,
        denyList: List<PermissionRequest>,
        batteryUsage: Int
    ) {
        // For a removal the stored rows are cleared first, but execution still continues, so the
        // service is queried for the removed package as well.
        if (appAction == AppAction.REMOVE) {
            appInfoDao.deleteByPackage(appInfo.packageName)
            appReputationDAO.restorePackage(appInfo.label)
            appPermissionDAO.deleteByPackage(appInfo.packageName)
        }
        // Each of the three hashes uses a different mix of fields, for example packageName + score
        // and packageName + version. The `!!` throws if the hasher returns null. USER_ID falls
        // back to 0 when it has never been stored.
        val request = AppReputationRequest(
            appInfo.label,
            appInfo.packageName,
            Hasher.hasher().hash(appInfo.packageName + appInfo.score)!!,
            Hasher.hasher()
                .hash(appInfo.label + appInfo.packageName + appInfo.score + appInfo.version)!!,
            Hasher.hasher().hash(appInfo.packageName + appInfo.version)!!,
            appInfo.category,
            appInfo.score,
            appInfo.version,
            batteryUsage,
            denyList,
            System.currentTimeMillis(),
            prefs.getInt("USER_ID", 0),
            appInfo.uid
        )

        val response = apiRepository.appReputationApiCall(request)
        // A null response ends the call without storing anything. Only responses that are
        // malicious, suspicious or from an unverified source are persisted, so clean apps leave no
        // reputation row.
        response?.let {
            if (response.app_response_key == 1 || response.is_suspicious || response.app_source_status == "unverified") {
                appInfo.scanned = false
                var suspiciousReason = response.suspicious_reason
                // The checks are independent, so one response can raise several alerts. For
                // example, key 1 with is_suspicious true logs both MALICIOUS and SUSPICIOUS.
                if (response.app_response_key == 1) {
                    notifyReputationAlert(
                        context.getString(R.string.alert_malicious_desc),
                        "MALICIOUS",
                        PrivacyDefender.instance().resources.getString(R.string.alert_malicious_name),
                        request
                    )
                    // The service's reason is kept only when the app is suspicious without being
                    // malicious or unverified, because either of those flags blanks it here or
                    // below.
                    suspiciousReason = ""
                }
                if (response.is_suspicious) {
                    notifyReputationAlert(
                        context.getString(R.string.suspicious_body),
                        "SUSPICIOUS",
                        PrivacyDefender.instance().getString(R.string.title_suspicious),
                        request
                    )
                }
                val unverifiedSource: Boolean
                if (response.app_source_status == "unverified") {
                    notifyReputationAlert(
                        context.getString(R.string.unverified_body),
                        "UNVERIFIED",
                        context.getString(R.string.title_unverified),
                        request
                    )
                    suspiciousReason = ""
                    unverifiedSource = true
                } else {
                    unverifiedSource = false
                }

                val appReputation = AppReputation(
                    appInfo.packageName,
                    appInfo.label,
                    response.app_response_key == 1,
                    response.is_suspicious,
                    response.app_sub_category,
                    response.app_category,
                    response.hash,
                    unverifiedSource,
                    false,
                    suspiciousReason
                )
                // Permissions named in the response are flagged for this package only when the
                // list is non-null.
                appReputationDAO.insertSetting(appReputation)
                response.permissions?.let { it1 ->
                    appPermissionDAO.markSuspicious(
                        appInfo.packageName,
                        it1
                    )
                }
                // The AppInfo row and the APK hash check happen only for flagged installs or
                // updates, never for REMOVE or unflagged apps.
                if (appAction == AppAction.UPDATE || appAction == AppAction.INSTALL) {
                    appInfoDao.insert(appInfo)
                    uploadApkFile(appInfo)
                }
            }
        }


    }


    // Every package currently falls back to the generic category.
    fun categorize(packageName: String): String {
        return "OTHER"
    }


    /**
     * Throws NameNotFoundException when the package is not installed. The label, uid, versionCode
     * (stored as score) and versionName come from PackageManager.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun loadAppInfo(packageName: String): AppInfo? {
        val packageInfo =
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        val applicationInfo: ApplicationInfo = packageInfo.applicationInfo

        val appInfo = AppInfo()
        appInfo.label =
            context.packageManager.getApplicationLabel(applicationInfo).toString()
        appInfo.packageName = applicationInfo.packageName
        appInfo.uid = applicationInfo.uid
        appInfo.score = context.packageManager.getPackageInfo(
            applicationInfo.packageName,
            0
        ).versionCode
        // A null versionName becomes the text "null" through toString rather than failing.
        appInfo.version = context.packageManager.getPackageInfo(
            appInfo.packageName,
            0
        ).versionName.toString()

        val categorize = categorize(appInfo.packageName)
        when {

            // The comparison ignores case. A custom category from categorize wins over every
            // system or Play category check below it.
            categorize.lowercase(Locale.ROOT) != "OTHER".lowercase(Locale.ROOT) -> {
                appInfo.path = categorize

            }

            (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                    && FileSystemUID.isSystemUid(appInfo.uid) -> {
                appInfo.path = "System Apps"
                appInfo.isSystemApp = true

            }

            (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 -> {
                appInfo.path = "System Components"
                appInfo.isSystemApp = true

            }

            else -> {
                // Otherwise the platform's localized title for the manifest category is used, with
                // "Other" when none exists, such as for an undefined category.
                val applicationLabel = ApplicationInfo.getCategoryTitle(
                    context, applicationInfo.category
                )
                if (applicationLabel != null) {
                    appInfo.path = applicationLabel.toString()

                } else {
                    appInfo.path = "Other"

                }

            }
        }
        // Turns underscore-style names into readable text. For example, "VIDEO_PLAYERS" becomes
        // "video players", while paths without "_" keep their case.
        if (appInfo.path.contains("_")) {
            val convertCategory = appInfo.path.replace("_", " ")
            appInfo.path = convertCategory.lowercase(Locale.ROOT)

        }
        // A missing installer becomes an empty string so that it is reported as "unknown".
        val installedFrom: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(
                packageName
            ).installingPackageName ?: ""
        } else {
            context.packageManager.getInstallerPackageName(packageName) ?: ""
        }
        appInfo.category = if (installedFrom.isEmpty()) "unknown" else installedFrom

        return appInfo
    }


    suspend fun findAppInfo(packageName: String): AppInfo {
        return appInfoDao.findPermission(packageName)
    }

    fun observeAppReputationsOrdered(): LiveData<*> {
        return appReputationDAO.observeCountLive()
    }

    /**
     * Returns the number of stored app-permission rows for this permission name, as counted by the
     * DAO.
     */
    fun getPermissionLevel(permissionName: String): Int {
        val count = appPermissionDAO.countForPermission(permissionName)
        return count
    }

    fun observeAppReputations(): LiveData<*> {
        return appReputationDAO.observeSuspicious()
    }

    fun observeAppReputationHistory(): LiveData<*> {
        return appReputationDAO.observeSettings()
    }

    /**
     * The write runs on a new IO scope and the caller does not wait for it. cancel() then ends
     * that scope once the insert has finished.
     */
    fun insertApp(data: AppInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            appInfoDao.insert(data)
            cancel()
        }
    }

    /**
     * The DAO paging sources are cast to the item type the paging UI expects. The cast is
     * unchecked for the generic arguments.
     */
    fun pageApps() = appInfoDao.loadPagedAll() as PagingSource<Int, AppReputationViewData>
    fun pageAppsSorted() = appInfoDao.loadPagedGranted() as PagingSource<Int, AppReputationViewData>
    fun pageAppsFiltered() = appInfoDao.loadAllPaged() as PagingSource<Int, AppReputationViewData>

    /**
     * Every alert is written to the notification log first, whatever the preferences say, so the
     * history stays complete even when notifications are off.
     */
    fun notifyReputationAlert(
        body: String,
        type: String,
        title: String,
        request: AppReputationRequest
    ) {
        val notificationLog = NotificationLog(
            title,
            body,
            "APP_REPUTATION",
            System.currentTimeMillis(),
            type,
            request.app_package_name,
            request.app_version_code.toString(),
            request.app_version_name,
            request.app_name,
            null,
            null,
            "",
            null,
            false,
            true
        )

        with(notificationLog) {
            notificationLogDAO.insertLog(notificationLog)
        }
        // Both switches default to true when unset. NOTIFICATION_CALL false suppresses every
        // system notification, and MALWARE_NOTIFICATION must also be true for one to appear.
        val blocking = prefs.getBoolean("NOTIFICATION_CALL", true)
        if (!blocking) return
        if (prefs.getBoolean("MALWARE_NOTIFICATION", true)) {
            NotificationHelper.showNotification(
                context,
                title,
                body,
                "ALERT"
            )
        }
    }

    /**
     * Runs in its own IO coroutine, so apiCallForAppReputation returns before this finishes. The
     * APK itself is not sent; only the MD5 of its public source file is.
     */
    fun uploadApkFile(appInfo: AppInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            val packageInfo: PackageInfo
            val sourceDir: String
            try {
                packageInfo = context.packageManager.getPackageInfo(
                    appInfo.packageName,
                    0
                )
                sourceDir = packageInfo.applicationInfo.publicSourceDir
                // computeFileMd5 reads the whole installed APK, which can be large, so this stays
                // off the main thread.
                val hex = DeviceUtils.computeFileMd5(File(sourceDir)).toString()

                apiRepository.checkForHash(hex)

                // The package is marked only after checkForHash returns. Any failure earlier,
                // including the package being uninstalled meanwhile, skips this step.
                appReputationDAO.markGranted(appInfo.packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
