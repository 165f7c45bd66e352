/*
 * Runs as a sticky foreground service with two independent jobs. Package broadcasts become
 * INSTALL, UPDATE or REMOVE checks that run on the IO scope, each carrying the package's sensitive
 * permissions. Sensor watching is switched only through setSurveillance, which registers or
 * removes the camera, recording and location callbacks and publishes the shared state. The
 * callbacks run on the main thread: a start opens a record in usages and logs and alerts, and a
 * stop closes it and reports the time span. Logging and reporting run on the IO scope, and the
 * popup and notification are shown back on the main thread.
 */
package com.lanrivel.privacydefender.services

import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dao.PermissionDao
import app.db.AppInfo
import app.db.BrowserEndPointEntity
import app.db.NotificationLog
import app.util.DeviceUtils
import app.util.SensitivePermissions
import app.utils.AppUtils
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.data.AppAction
import com.lanrivel.privacydefender.data.SurveillanceState
import com.lanrivel.privacydefender.network.request.PermissionRequest
import com.lanrivel.privacydefender.reposotries.AppReputationRepository
import com.lanrivel.privacydefender.reposotries.SurveillanceRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * The app's foreground service for app reputation and surveillance. Each package installed,
 * updated or removed is checked with the server through AppReputationRepository. While
 * surveillance is on (SURVEILLANCE_STATUS, switched by the home screen's "surveillanceStatus"
 * broadcast), the use of the camera, microphone or location by an app is recorded and reported
 * through SurveillanceRepo, logged, shown in SurveillanceUIUtils' popup and notified (id 33) with
 * the "cam" action that OnClickHandleIntentService handles. A language change stops it
 * (AppUtils.setAppLanguage).
 */
class AppReputationService : Service() {
    private val appReputationRepository: AppReputationRepository by inject()
    private val surveillanceRepo: SurveillanceRepo by inject()
    private val appInfoDao: PermissionDao by inject()
    private val prefs: SharedPreferences by inject()
    /**
     * Database and network work runs here. SupervisorJob keeps one failed launch from cancelling
     * the others, and onDestroy cancels them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The app and start time of each sensor in use, by sensor name. */
    private val usages = HashMap<String, Pair<String, Long>>()
    /**
     * Kept so that onDestroy can close the last popup shown.
     */
    private var popup: SurveillanceUIUtils? = null

    /**
     * Registered in onCreate; each accepted broadcast launches one reputation check.
     */
    val packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The package name is the scheme-specific part of the broadcast's package: URI.
            val packageName = intent.data?.schemeSpecificPart ?: return
            // An update is also sent as a removal and an addition that are "replacing".
            val replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
            // The replacing halves of an update are dropped, so only ACTION_PACKAGE_REPLACED
            // yields UPDATE and each update is checked once; a plain uninstall yields REMOVE.
            val action = when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> if (replacing) return else AppAction.INSTALL
                Intent.ACTION_PACKAGE_REPLACED -> AppAction.UPDATE
                Intent.ACTION_PACKAGE_REMOVED -> if (replacing) return else AppAction.REMOVE
                else -> return
            }
            scope.launch { checkReputation(packageName, action) }
        }
    }

    /**
     * An intent without the surveillanceStatus extra leaves surveillance as it is. onStartCommand
     * also feeds start intents through this receiver.
     */
    val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("surveillanceStatus")) {
                setSurveillance(intent.getBooleanExtra("surveillanceStatus", false))
            }
        }
    }

    /**
     * Every camera id counts as the single sensor "CAMERA". A second camera opening while one is
     * recorded is ignored by sensorStarted, and the first camera freed closes the record.
     */
    val cameraCallback = object : CameraManager.AvailabilityCallback() {
        override fun onCameraUnavailable(cameraId: String) = sensorStarted("CAMERA", foregroundPackage())
        override fun onCameraAvailable(cameraId: String) = sensorStopped("CAMERA")
    }

    val recordingCallback = object : AudioManager.AudioRecordingCallback() {
        override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>) {
            // An empty list of active recordings closes the microphone record. Any other change
            // tries to open one, which sensorStarted ignores while a record is already open.
            if (configs.isEmpty()) sensorStopped("MICROPHONE") else sensorStarted("MICROPHONE", foregroundPackage())
        }
    }

    /** App-ops tell which app uses the location (Android 11 and later). */
    val locationListener by lazy {
        // lazy gives a single listener instance: startWatchingActive registers it and
        // stopWatchingActive later removes the same object.
        AppOpsManager.OnOpActiveChangedListener { _, _, packageName, active ->
            if (active) sensorStarted("LOCATION", packageName) else sensorStopped("LOCATION")
        }
    }

    /**
     * Binding isn't supported: the service is driven only by start intents and broadcasts.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry a package: URI, so without this data scheme the filter
            // would match none of them.
            addDataScheme("package")
        }
        registerReceiver(packageReceiver, filter)
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, IntentFilter("appReputationInfoUpdate"))
        // Starts watching when SURVEILLANCE_STATUS is true in prefs; the pref isn't written here.
        setSurveillance(prefs.getBoolean("SURVEILLANCE_STATUS", false))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start intent carrying surveillanceStatus switches watching just as the broadcast does.
        // A sticky restart brings a null intent, which is skipped.
        intent?.let { statusReceiver.onReceive(this, it) }
        return START_STICKY
    }

    override fun onDestroy() {
        // Watching stops first, so no sensor callback reaches the scope after it is cancelled.
        setSurveillance(false)
        unregisterReceiver(packageReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver)
        scope.cancel()
        popup?.destroy()
        super.onDestroy()
    }

    private fun setSurveillance(enabled: Boolean) {
        // Returns when the requested state already holds, so each switch-on registers the
        // callbacks once and a switch-off never removes what was not registered.
        if (enabled == (state == SurveillanceState.RUNNING)) return
        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val appOps = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        val locationOps = arrayOf(AppOpsManager.OPSTR_FINE_LOCATION, AppOpsManager.OPSTR_COARSE_LOCATION)
        if (enabled) {
            // The camera and audio callbacks run on the main looper and the location listener on
            // mainExecutor, so usages is only touched from the main thread.
            val handler = Handler(Looper.getMainLooper())
            cameraManager.registerAvailabilityCallback(cameraCallback, handler)
            audioManager.registerAudioRecordingCallback(recordingCallback, handler)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                appOps.startWatchingActive(locationOps, mainExecutor, locationListener)
            }
        } else {
            cameraManager.unregisterAvailabilityCallback(cameraCallback)
            audioManager.unregisterAudioRecordingCallback(recordingCallback)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) appOps.stopWatchingActive(locationListener)
            // Open records are dropped without a stop report, so a sensor still in use when
            // watching ends sends no span.
            usages.clear()
        }
        // state is a companion field and is exposed through getSurveillanceState.
        state = if (enabled) SurveillanceState.RUNNING else SurveillanceState.STOPPED
    }

    private suspend fun checkReputation(packageName: String, action: AppAction) {
        try {
            // A removed package is only known from the stored inventory.
            val appInfo = if (action == AppAction.REMOVE) appReputationRepository.findAppInfo(packageName)
            else appReputationRepository.loadAppInfo(packageName)!!
            appReputationRepository.apiCallForAppReputation(appInfo, action, permissionsOf(packageName), 0)
        } catch (e: Exception) {
            // A failure is only printed, and the check isn't retried.
            e.printStackTrace()
        }
    }

    /** The sensitive permissions the package asks for, each with whether it is granted. */
    private fun permissionsOf(packageName: String): List<PermissionRequest> = try {
        // A removed package is no longer installed, so a REMOVE check sends an empty list.
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        val names = info.requestedPermissions.orEmpty()
        // The names and flags arrays are parallel. If index 2 holds android.permission.CAMERA and
        // its flags have REQUESTED_PERMISSION_GRANTED, the result includes (CAMERA, true).
        names.indices.filter { names[it] in SensitivePermissions.names }.map {
            PermissionRequest(names[it], (info.requestedPermissionsFlags!![it] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        emptyList()
    }

    /** The app that came to the foreground last; the camera and microphone callbacks don't name the app. */
    private fun foregroundPackage(): String? {
        val usageStats = getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager
        val now = System.currentTimeMillis()
        // Scans the 24 hours before now and keeps the package of the last ACTIVITY_RESUMED; null
        // when there is no such event.
        val events = usageStats.queryEvents(now - 86_400_000L, now)
        val event = UsageEvents.Event()
        var last: String? = null
        while (events.getNextEvent(event)) {
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) last = event.packageName
        }
        return last
    }

    private fun sensorStarted(sensor: String, packageName: String?) {
        // No record is opened for an unknown app, for this app itself, or while the sensor already
        // has an open record. The first app holds the sensor until it stops.
        if (packageName == null || packageName == this.packageName || usages.containsKey(sensor)) return
        // The record is made before the async work, so sensorStopped can pair with it even if the
        // launch hasn't run yet.
        usages[sensor] = packageName to System.currentTimeMillis()
        scope.launch {
            // An app missing from the stored inventory keeps its record in usages but is neither
            // logged nor alerted.
            val appInfo = appInfoDao.findByPackage(packageName) ?: return@launch
            surveillanceRepo.insertNotification(
                NotificationLog(
                    getString(R.string.detected_survelliance), appInfo.label, "SURVEILLANCE", System.currentTimeMillis(),
                    "SURVEILLANCE", packageName, appInfo.score.toString(), appInfo.version, appInfo.label,
                    null, sensor, sensor, null, false, true
                )
            )
            // The popup and notification are shown from the main thread.
            withContext(Dispatchers.Main) { alert(sensor, appInfo) }
        }
    }

    private fun sensorStopped(sensor: String) {
        // A stop with no open record, such as one that follows clear or a skipped start, does
        // nothing.
        val (packageName, startTime) = usages.remove(sensor) ?: return
        val endTime = System.currentTimeMillis()
        scope.launch {
            val appInfo = appInfoDao.findByPackage(packageName) ?: return@launch
            // The record's start time and this stop time are sent, along with whether the user
            // allowed the app this sensor.
            surveillanceRepo.sensorApiCallAndDbCall(
                BrowserEndPointEntity(sensor, packageName, endTime, isAllowed(sensor, appInfo), startTime, endTime)
            )
        }
    }

    /** Whether the user allowed the app this sensor (the advanced options and the popup's allow button). */
    private fun isAllowed(sensor: String, appInfo: AppInfo) = when (sensor) {
        "CAMERA" -> appInfo.isVpnUsed
        "MICROPHONE" -> appInfo.isMicrophoneUsed
        else -> appInfo.isAutoStart
    }

    /**
     * The popup asks to allow an app that the user hasn't allowed, when the sensor's switch in the
     * advanced options is on (it needs the overlay permission). The notification offers to revoke
     * the camera.
     */
    private fun alert(sensor: String, appInfo: AppInfo) {
        // The location sensor never brings the popup; only the camera and microphone are checked
        // against their switches.
        val watched = (sensor == "CAMERA" && surveillanceRepo.isCameraBlocked()) || (sensor == "MICROPHONE" && surveillanceRepo.isMicBlocked())
        if (watched && !isAllowed(sensor, appInfo) && AppUtils.canDrawOverlay(this)) {
            // The reference is kept so that onDestroy can destroy the popup.
            popup = SurveillanceUIUtils.getInstance(this)
            popup!!.showLayout(sensor, appInfo.packageName) { allowed ->
                scope.launch {
                    // A result of "CAMERA" marks the app granted; any other result marks it
                    // suspicious.
                    if (allowed == "CAMERA") surveillanceRepo.setGranted(true, appInfo.packageName)
                    else surveillanceRepo.setSuspicious(true, appInfo.packageName)
                }
            }
        }
        // Only the camera is notified, and only when notifications aren't all blocked and
        // SURVEILLANCE_NOTIFICATION, on by default, is on.
        if (sensor != "CAMERA" || prefs.getBoolean("BLOCK_ALL_NOTIFICATION", false) ||
            !prefs.getBoolean("SURVEILLANCE_NOTIFICATION", true)) return
        // The revoke action goes to OnClickHandleIntentService, with the package name as appName.
        val revoke = Intent(this, OnClickHandleIntentService::class.java).setAction("cam").putExtra("appName", appInfo.packageName)
        val notification = NotificationCompat.Builder(this, createChannel("Surveillance", NotificationManager.IMPORTANCE_HIGH))
            .setSmallIcon(DeviceUtils.getAppIconResId())
            .setContentTitle(getString(R.string.detected_survelliance))
            .setContentText(appInfo.label + getString(R.string.camera_description))
            .addAction(0, getString(R.string.revoke_access),
                PendingIntent.getService(this, 33, revoke, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(33, notification)
    }

    /**
     * Creating a channel that already exists doesn't duplicate it, so this can run on every alert.
     * The id is also used as the visible name.
     */
    private fun createChannel(id: String, importance: Int): String {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(NotificationChannel(id, id, importance))
        return id
    }

    private fun showForegroundNotification() {
        val notification = NotificationCompat.Builder(this, createChannel("App Reputation Service", NotificationManager.IMPORTANCE_MIN))
            .setOngoing(true)
            .setSmallIcon(DeviceUtils.getAppIconResId())
            .setContentTitle(getString(R.string.surveillance))
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
        // From Android 14 a foreground service type must be passed; special use is the type given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(102, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        } else {
            startForeground(102, notification)
        }
    }

    companion object {
        /**
         * Written only by setSurveillance; the volatile field lets getSurveillanceState read it
         * from any thread.
         */
        @Volatile
        private var state = SurveillanceState.STOPPED

        @JvmStatic
        fun getSurveillanceState(): SurveillanceState = state
    }
}
