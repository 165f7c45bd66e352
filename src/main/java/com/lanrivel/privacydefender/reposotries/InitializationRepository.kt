/*
 * Scans installed packages into local tables and sends a summary of them to a backend, reporting
 * progress as it goes. updateAppInfo is the main flow. It prunes stored packages that are gone and
 * may stop early when nothing changed and a dump is recent. Otherwise it runs processPackage on
 * each package, seeds reputation rows and calls apiCallForDump. processPackage fills the shared
 * appsAndPermissions list that apiCallForDump later sends, while shared preferences hold the flags
 * and last-dump time that decide which path runs.
 */
package com.lanrivel.privacydefender.reposotries

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dao.AppPermissionDao
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.dao.PermissionStateDao
import app.db.AppInfo
import app.db.AppPermission
import app.db.AppReputation
import app.db.NotificationLog
import app.util.DeviceUtils
import app.util.Hasher
import app.util.SensitivePermissions
import com.lanrivel.privacydefender.network.request.AppsAndPermissions
import com.lanrivel.privacydefender.network.request.CreateUserRequest
import com.lanrivel.privacydefender.network.request.PermissionRequest
import com.lanrivel.privacydefender.network.response.LanguageRequest
import com.lanrivel.privacydefender.utils.FileSystemUID
import com.lanrivel.privacydefender.utils.Language
import com.lanrivel.privacydefender.utils.ProcessStatus
import java.net.InetAddress
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The DAO parameter names differ from their types, so check the type when changing a call.
 */
class InitializationRepository(
    private val context: Context,
    private val appInfoDAO: PermissionDao,
    private val appPermissionDAO: AppPermissionDao,
    private val appReputationDAO: PermissionStateDao,
    private val apiRepo: ApiRepository,
    private val notificationDAO: FirewallLogDao,
    private val prefs: SharedPreferences
) {

    private val appContext = context.applicationContext



    /**
     * Holds the non-system apps of one scan: updateAppInfo clears it at start, processPackage
     * appends to it and apiCallForDump sends it, so every call on this instance shares it.
     */
    private val appsAndPermissions: ArrayList<AppsAndPermissions> = ArrayList()

    /**
     * Returns at once, and the insert runs later in a new IO scope that nothing waits for, so a
     * caller cannot tell when the row is written.
     */
    fun insertNotification(data: NotificationLog) {
        // Use a background thread or coroutine for DB insert
        CoroutineScope(Dispatchers.IO).launch {
            notificationDAO.insertLog(data)
        }
    }

    fun isApiCalled() = prefs.getBoolean("API_CALLED", false)
    fun isDumpApiCalled() = prefs.getBoolean("DUMP_API_CALLED", false)

    /**
     * Maps the "null" installer string to "system" or "unknown" by isSystemApp; e.g. a system app
     * with category "null" gives "system", while an app with a real installer keeps that package
     * name.
     */
    fun resolveAppSource(appInfo: AppInfo): String = when {
        appInfo.isSystemApp && appInfo.category == "null" -> "system"
        !appInfo.isSystemApp && appInfo.category == "null" -> "unknown"
        else -> appInfo.category
    }

    /**
     * Throws a NullPointerException when manager is null because of the non-null assertion.
     */
    fun isPermissionGranted(manager: PackageManager?, permission: String, packageName: String): Boolean =
        manager!!.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED

    /**
     * Keeps only permissions named in SensitivePermissions.names, preserving order and grant
     * state; duplicates in the input stay duplicated.
     */
    fun buildPermissionRequests(list: List<AppPermission>): List<PermissionRequest> =
        list.filter { SensitivePermissions.names.contains(it.permissionName) }
            .map { PermissionRequest(it.permissionName, it.isGranted) }


    /**
     * Emits INITIATED first and COMPLETED only after a dump is sent; both early returns end the
     * flow after INITIATED alone, so collectors must treat completion without COMPLETED as a skip.
     */
    fun updateAppInfo(allowDump: Boolean): Flow<ProcessStatus> = flow {
        val packageManager = appContext.packageManager

        // Emit initiated
        emit(ProcessStatus.INITIATED)
        appsAndPermissions.clear()

        // Fetch installed packages
        val packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA)

        // previousPackages is a list of distinct stored names and previousFilteredPackages a
        // count; their difference is compared against the installed count below.
        val previousPackages = appInfoDAO.getDistinctNames()
        val previousFilteredPackages = appInfoDAO.countAll()

        // Remove stored packages that are no longer installed
        if (previousPackages.size - previousFilteredPackages > packages.size - 1) {
            val newPackages = packages.map { it.packageName }
            // Names from getAllPermissions that are not installed any more; each loses its rows in
            // both tables.
            val incompletePackages = (appInfoDAO.getAllPermissions()).minus(newPackages)

            incompletePackages.forEach { incompletePackage ->
                appInfoDAO.deleteByPackage(incompletePackage)
                appReputationDAO.clearPackage(incompletePackage)
            }
        }

        // Check if this is a forced update
        var forceUpdate = prefs.getBoolean("FORCE_UPDATE", true)
        val lastDump = prefs.getLong("LAST_DUMP", -1)


        // Skip processing when nothing changed and a recent dump exists
        if (previousPackages.isNotEmpty() && previousPackages.size - previousFilteredPackages == packages.size - 1 &&
            (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - prefs.getLong("LAST_DUMP", -1)) <= 14) &&
            isApiCalled() && forceUpdate.not() && allowDump.not() && isDumpApiCalled()
        ) {
            val appInfoList = appInfoDAO.getAllList()

            // Check if any package has an empty hash (here it's on the middle of array list)
            if (appInfoList[appInfoList.size / 2].isEmpty()) {
                appInfoDAO.insertAll(hashAppInfos(previousPackages))
            }
            return@flow
        }

        // While this flag is false the language request goes out on every full pass; an unknown
        // stored name makes Language.valueOf throw, which the catch absorbs so the scan continues.
        if (prefs.getBoolean("is_LANGUAGE_SELECTION_Api_Called", false).not()) {
            val languageSelection = prefs.getString("LANGUAGE_SELECTION", "English")
            try {
                val languageCode =
                    Language.valueOf(languageSelection!!).code

                val langRequest = LanguageRequest(
                    23,
                    languageCode,
                    System.currentTimeMillis()
                )

                apiRepo.changeLanguage(langRequest)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Prepare to send progress updates
        val progressIntent = Intent("DumpProgressUpdate")

        // Process installed apps
        packages.forEachIndexed { index, packInfo ->
            packInfo.applicationInfo?.takeUnless { it.packageName == appContext.packageName }?.let { appInfo ->
                processPackage(appInfo)
            }

            // Send progress update
            progressIntent.putExtra("progressValue", progressPercent(packages.size.toDouble(), index.toDouble()))
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(progressIntent)
        }

        // Seed app reputations
        seedAppReputations()

        // Skip the dump if a recent one exists and no update is forced
        val lastDumpTimestamp = prefs.getLong("LAST_DUMP", -1)
        // Second skip check, made after the tables are refreshed: a dump under 15 whole days old
        // with no forced update or requested dump stops before sending, but still records device
        // admin and accessibility holders. Unlike the first check, a -1 timestamp is rejected
        // explicitly.
        if (forceUpdate.not() && lastDumpTimestamp >= 0 && TimeUnit.MILLISECONDS.toDays(
                System.currentTimeMillis() - lastDumpTimestamp
            ) <= 14 && allowDump.not() && isDumpApiCalled()
        ) {
            registerBroadcastReceivers(
                "android.app.action.DEVICE_ADMIN_ENABLED",
                "android.permission.BIND_DEVICE_ADMIN",
                true
            )
            registerServiceComponents(
                "android.accessibilityservice.AccessibilityService",
                "android.permission.BIND_ACCESSIBILITY_SERVICE",
                true
            )

            return@flow
        }

        // Force the next update until the API has been called
        if (!isApiCalled()) {
            // Keeps forcing full passes until the API flag is set; the dump below is sent either
            // way.
            prefs.edit().putBoolean("FORCE_UPDATE", true).apply()
        } else {
            prefs.edit().putBoolean("FORCE_UPDATE", false).apply()
        }

        // Make the API call for app dump
        apiCallForDump(appsAndPermissions)
        // COMPLETED is emitted before the device admin and accessibility rows are written, so a
        // collector reacting to it may read those tables before they are filled.
        emit(ProcessStatus.COMPLETED)

        // Record device admin and accessibility service permissions
        registerBroadcastReceivers("android.app.action.DEVICE_ADMIN_ENABLED", "android.permission.BIND_DEVICE_ADMIN", true)
        registerServiceComponents(
            "android.accessibilityservice.AccessibilityService",
            "android.permission.BIND_ACCESSIBILITY_SERVICE",
            true
        )
    }

    // Helper function to process each package
    private suspend fun processPackage(
        appInfo: ApplicationInfo
    ) {
        // Only NameNotFoundException is caught, so a package removed mid-scan drops out quietly,
        // while other exceptions end the whole flow.
        try {
            val packageManager = appContext.packageManager
            val pkgInfo = AppInfo()

            // Get package label and info
            pkgInfo.label = packageManager.getApplicationLabel(appInfo).toString()
            pkgInfo.packageName = appInfo.packageName
            pkgInfo.uid = appInfo.uid
            // score holds versionCode and version holds versionName; both feed the hash below, so
            // a version bump changes the hash.
            pkgInfo.score = packageManager.getPackageInfo(appInfo.packageName, 0).versionCode

            pkgInfo.version =
                packageManager.getPackageInfo(appInfo.packageName, 0).versionName
            // Hash the app's identifying fields
            pkgInfo.permissions = Hasher.getInstance().hash(pkgInfo.label + pkgInfo.packageName + pkgInfo.score + pkgInfo.version)

            // getDefaultCategory returns "OTHER", so the flag-based branch below is the one that
            // runs.
            val sourceDir = getDefaultCategory()

            // Determine app category
            if (sourceDir.lowercase(Locale.ROOT) == "other") {
                // System apps whose uid FileSystemUID.isSystemUid accepts become "System
                // Components" and other system apps "System Apps"; the rest take the platform
                // category title or "Other". Setting isSystemApp here later keeps these apps out
                // of the dump list.
                pkgInfo.path = when {
                    (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 && FileSystemUID.isSystemUid(pkgInfo.uid) -> {
                        pkgInfo.isSystemApp = true
                        "System Components"
                    }

                    (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 -> {
                        pkgInfo.isSystemApp = true
                        "System Apps"
                    }

                    else -> ApplicationInfo.getCategoryTitle(
                        appContext,
                        appInfo.category
                    )?.toString() ?: "Other"
                }
            } else {
                pkgInfo.path = sourceDir
            }

            // Format path category
            if (pkgInfo.path.contains("_")) {
                // Only paths with an underscore are rewritten, e.g. "A_B" becomes "a b", while
                // titles without one keep their case.
                pkgInfo.path = pkgInfo.path.replace("_", " ").lowercase(Locale.ROOT)
            }

            // Determine app source (installer package)
            pkgInfo.category = when {
                // Before Android R the older getInstallerPackageName is used. On both branches a
                // null installer becomes the string "null", through toString or the template,
                // which resolveAppSource later maps.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R ->
                    packageManager.getInstallerPackageName(pkgInfo.packageName).toString()
                else ->
                    "${packageManager.getInstallSourceInfo(pkgInfo.packageName).installingPackageName}"
            }

            // Skip packages with unresolved source
            if (pkgInfo.category.isEmpty()) {
                return
            }

            if (pkgInfo.category == "unknown") {
                if (pkgInfo.category == "null") {
                    pkgInfo.category = "unknown"
                }
            }

            // Get permissions for the app
            val permissions = getPackagePermissions(pkgInfo.packageName, true)

            // Build permission requests for sensitive permissions
            val sensitivePermissions = buildPermissionRequests(permissions)

            // Log the app's source and add non-system apps to the appsAndPermissions list
            Log.e("appSource", pkgInfo.category)

           if (!pkgInfo.isSystemApp) {
               // Only non-system apps are queued for the dump; the hash is recomputed from the
               // same fields and so equals pkgInfo.permissions.
               appsAndPermissions.add(
                   AppsAndPermissions(
                       pkgInfo.label,pkgInfo.packageName,
                       Hasher.getInstance().hash(pkgInfo.label + pkgInfo.packageName + pkgInfo.score + pkgInfo.version)!!,
                       resolveAppSource(pkgInfo),
                      pkgInfo.score.toLong(),pkgInfo.version,pkgInfo.uid,sensitivePermissions))
           }

            // Insert package info into DB
            appInfoDAO.insert(pkgInfo)

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }


    private fun getDefaultCategory(): String {
        return "OTHER"
    }

    // Hash the existing apps:
    fun hashAppInfos(packages: List<AppInfo>): List<AppInfo> {
        // Overwrites each object's permissions field with the hash of label, packageName, score
        // and version, then returns the same objects, so the input list changes too.
        return packages.map { appInfo ->
            appInfo.permissions = Hasher.getInstance().hash(appInfo.label + appInfo.packageName + appInfo.score + appInfo.version)
            appInfo
        }
    }

    /**
     * Adds one granted row per receiver that answers the action, storing the given permission
     * string without checking it. With save false it only runs the query, and a package with
     * several receivers is inserted once per receiver.
     */
    fun registerBroadcastReceivers(action: String, permission: String, save: Boolean){
        val intent = Intent(action, null)
        val packageManager = context.packageManager
        val receivers = packageManager.queryBroadcastReceivers(intent, 0)
        for (receiver in receivers){
            val packageName = receiver.activityInfo.applicationInfo.packageName
            val appPermission = AppPermission(packageName, permission, true)
            if (save)
                appPermissionDAO.insert(appPermission)
        }
    }

    /**
     * Works like registerBroadcastReceivers but for services that resolve the action, adding one
     * row per matching service.
     */
    fun registerServiceComponents(action: String, permission: String, save: Boolean){
        val intent = Intent(action)
        val packageManager = context.packageManager
        val services = packageManager.queryIntentServices(intent, 0)
        for (service in services){
            val packageName = service.serviceInfo.packageName.toString()
            val appPermission = AppPermission(packageName, permission, true)
            if (save)
                appPermissionDAO.insert(appPermission)
        }
    }

    suspend fun apiCallForDump(listappsAndPermission: ArrayList<AppsAndPermissions>){
        // Masks the device's IP address before it is sent.
        val address = InetAddress.getByName(DeviceUtils.getLocalIpAddress())
        var masked = ""
        // When masking throws IllegalArgumentException, masked stays empty and the request is
        // still sent.
        try {
            masked = DeviceUtils.maskIpAddress(address?.hostAddress ?: "")
        } catch (e: IllegalArgumentException) {
            println("Error: ${e.message}")
        }

        // Most fields are fixed literals; only version, model, manufacturer, Android id, hashed
        // id, the masked address and the app list vary by device.
        val request = CreateUserRequest(
            androidVersion = DeviceUtils.androidVersion,
            appsAndPermissions = listappsAndPermission,
            city = "example city",
            store = "play_store",
            country = masked,
            deviceKey = DeviceUtils.getAndroidId(context),
            deviceModel = DeviceUtils.model,
            deviceName = DeviceUtils.manufacturer,
            email = "test@test100.com",
            eventKey = 9,
            locationChkey = "toBeHandledAtBackEnd",

            mac = "this mac",
            state = "this is state",
            timestamp = System.currentTimeMillis().toString(),
            town = "this is town",
            uuid = DeviceUtils.getHashedAndroidId(context)!!,
            appVersion = "5.2.1.19"
        )
        apiRepo.applicationDump(request)
        // LAST_DUMP is written only after applicationDump returns, so if it throws, the timestamp
        // stays old and the next run dumps again.
        prefs.edit().putLong("LAST_DUMP", System.currentTimeMillis()).apply()

        val progressIntent = Intent("DumpProgressUpdate")
        progressIntent.putExtra("progressValue", 100)
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(progressIntent)
    }

    /**
     * Builds one reputation row per entry from getAllPackages, all with the same default flags and
     * empty strings.
     */
    suspend fun seedAppReputations() {
        val systemApps = appInfoDAO.getAllPackages()

        val appReputations = systemApps.map { appInfo ->
            AppReputation(
                appInfo.packageName,
                appInfo.label,
                false,
                false,
                "",
                "",
                null,
                true,
                false,
                ""
            )
        }

        appReputationDAO.insertAll(appReputations)
    }



    /**
     * Runs on the IO dispatcher; an uninstalled package or one requesting nothing yields an empty
     * list. Each requested permission is checked for grant state and, with save true, written
     * before it is added to the result.
     */
    suspend fun getPackagePermissions (packageName: String, save: Boolean): List<AppPermission> =
        withContext(Dispatchers.IO){
            val packageManager = appContext.packageManager
            try {
                val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)

                val permissions = mutableListOf<AppPermission>()
                val requestedPermissions = packageInfo.requestedPermissions
                requestedPermissions?.forEach { permissionName ->
                    val isGranted = isPermissionGranted(packageManager, permissionName, packageName)
                    val appPermission = AppPermission(
                        packageName,
                        permissionName,
                        isGranted
                    )
                    if (save)
                        appPermissionDAO.insert(appPermission)
                    if (requestedPermissions.contains(appPermission.permissionName)){
                        permissions.add(appPermission)
                    }
                }
                permissions
            } catch (e: PackageManager.NameNotFoundException) {
                emptyList()
            }
        }

    /**
     * Returns 0 when either value is zero and otherwise truncates, e.g. 33 of 200 gives 16.
     */
    fun progressPercent(total: Double, current: Double) = if (current != 0.0 && total != 0.0) (current / total * 100).toInt() else 0
}
