/*
 * Tests AppReputationService and the list screens that show its findings, under Robolectric with a
 * 1200dp-tall screen and a test server. Each test registers a user, then feeds the service through
 * the shadow package manager, package broadcasts, usage events and direct camera callbacks.
 * Results are read from the DAOs served by Koin, from posted notifications and overlay windows,
 * and from the reports recorded on the server. The flow runs from an install or sensor use, to
 * stored rows and server calls, to list screens opened in a given toShow mode. It then goes back
 * out through package removal or a notification action.
 */
package com.lanrivel.privacydefender.services

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.db.BrowserEndPointEntity
import org.robolectric.annotation.Config
import android.app.Application
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.WindowManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagingSource
import app.dao.BrowserEndPointDao2
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.dao.PermissionStateDao
import app.db.AppInfo
import app.db.AppReputation
import app.db.NotificationLog
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.registerUser
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.tearDownApp
import com.lanrivel.privacydefender.data.SurveillanceState
import com.lanrivel.privacydefender.reposotries.AppReputationRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Surveillance and app reputation through AppReputationService and the screens
 * that list them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AppReputationServiceTest {
    /**
     * Started as the test instance is built and stopped by tearDownApp.
     */
    private val server = startServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var prefs: SharedPreferences
    /**
     * These are getters rather than stored values, so each use asks Koin again and gets the
     * instance for the current test.
     */
    private val appInfoDao: PermissionDao get() = GlobalContext.get().get()
    private val reputationDao: PermissionStateDao get() = GlobalContext.get().get()

    @Before fun setUp() {
        prefs = GlobalContext.get().get()
        registerUser()
    }

    @After fun tearDown() = tearDownApp(server)

    /**
     * Runs a DAO call on the IO dispatcher and blocks for its result, so the call does not run on
     * the test's main thread.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Loads one refresh page of 20 items with no key and casts it to a Page, so an error result
     * fails the cast. One page is enough for tests that expect a single row.
     */
    private fun <T : Any> firstPage(source: PagingSource<Int, T>): List<T> = runBlocking(Dispatchers.IO) {
        (source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data
    }

    /**
     * Registers a package whose APK is a text file in the cache directory, so its file hash
     * depends only on apkText. The package requests the camera with the permission granted, is
     * labelled Trojan and has the Play store in both install source fields.
     */
    private fun install(packageName: String, apkText: String) {
        val apk = File(app.cacheDir, "$packageName.apk").apply { writeText(apkText) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            versionName = "1.0"
            requestedPermissions = arrayOf("android.permission.CAMERA")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = "Trojan"
                uid = 10123
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
        shadowOf(app.packageManager).setInstallSourceInfo(packageName, "com.android.vending", "com.android.vending")
    }

    /** The list screen in [toShow] mode, as the home screen opens it. */
    private fun open(toShow: String, sensor: String? = null) =
        NavHostTestActivity.start(R.id.insecureTrafficFragment, "toShow" to toShow, "sensor" to sensor).host

    /**
     * Waits until the current screen's RecyclerView with this id shows exactly count children,
     * then returns it. This works for a list that is growing or shrinking.
     */
    private fun NavHostFragment.list(id: Int, count: Int) = runUntil {
        childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(id)?.takeIf { it.childCount == count }
    }

    /**
     * Sends the package in a package: data URI, in the form the system uses for these broadcasts.
     */
    private fun packageBroadcast(action: String, packageName: String) =
        app.sendBroadcast(Intent(action, Uri.parse("package:$packageName")))

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test fun maliciousInstallIsStoredNotifiedListedAndDeletedOnRemoval() {
        // The server stand-in lists com.example.trojan as malicious, and this APK's MD5 as a known-bad file.
        install("com.example.trojan", "The quick brown fox jumps over the lazy dog")
        // Created first so the service is running when the added-package broadcast is sent.
        Robolectric.buildService(AppReputationService::class.java).create()
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.trojan")

        val repository: AppReputationRepository = GlobalContext.get().get()
        // Polls the paging repository until its first page holds a single app, and that app's
        // category must be malware.
        assertEquals("malware", runUntil { firstPage(repository.pageApps()).singleOrNull() }.malCategory)
        val title = app.getString(R.string.alert_malicious_name)
        assertTrue(notifications().any { it.extras.getString("android.title") == title })
        // The flagged app's APK hash was checked, so it is no longer waiting for the check.
        runUntil { io { reputationDao.getSettings() }.takeIf { it.isEmpty() } }
        val badApps = open("BAD_APPS")
        assertEquals("Trojan", badApps.list(R.id.insecureRecycler, 1).getChildAt(0).findViewById<TextView>(R.id.app_name).text)

        // The package is deleted before the removal broadcast goes out, so the package manager no
        // longer knows it when the broadcast arrives.
        shadowOf(app.packageManager).deletePackage("com.example.trojan")
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.trojan")
        badApps.list(R.id.insecureRecycler, 0)
        // The removal also deletes the stored app row.
        assertEquals(null, io { appInfoDao.findByPackage("com.example.trojan") })
    }

    @Test fun apkUploadServiceChecksEachFlaggedApp() {
        install("com.example.trojan", "The quick brown fox jumps over the lazy dog")
        io {
            // Inserting the row directly marks the app as waiting for its APK check without going
            // through AppReputationService. getSettings lists the packages that are waiting.
            reputationDao.insertSetting(AppReputation("com.example.trojan", "Trojan", true, false, "trojan", "malware", "h", false, false, ""))
        }
        assertEquals(listOf("com.example.trojan"), io { reputationDao.getSettings() })
        // Once started, the upload service works through the waiting list, and the test passes
        // when that list is empty.
        Robolectric.buildService(APKUploadService::class.java).create().startCommand(0, 1)
        runUntil { io { reputationDao.getSettings() }.takeIf { it.isEmpty() } }
    }

    @Test fun cameraUseIsStoredReportedShownAndTheNotificationRevokes() {
        val pkg = "com.example.torch"
        io { appInfoDao.insert(AppInfo().apply { packageName = pkg; label = "Torch"; score = 4; version = "2.0"; category = "com.android.vending" }) }
        // Surveillance and camera blocking are switched on and overlay permission is granted, so
        // the service watches the sensors and may show its popup.
        prefs.edit().putBoolean("SURVEILLANCE_STATUS", true).putBoolean("CAMERA_BLOCK", true).commit()
        ShadowSettings.setCanDrawOverlays(true)
        // A just-recorded resume event makes the torch app the foreground app when the camera
        // becomes busy.
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)

        val controller = Robolectric.buildService(AppReputationService::class.java).create()
        val service = controller.get()
        // Creating the service is enough for it to report RUNNING while SURVEILLANCE_STATUS is
        // true.
        assertEquals(SurveillanceState.RUNNING, AppReputationService.getSurveillanceState())
        // The home screen's switch.
        val broadcasts = LocalBroadcastManager.getInstance(app)
        // sendBroadcastSync delivers before it returns, so the state can be asserted right after
        // each toggle.
        broadcasts.sendBroadcastSync(Intent("appReputationInfoUpdate").putExtra("surveillanceStatus", false))
        assertEquals(SurveillanceState.STOPPED, AppReputationService.getSurveillanceState())
        broadcasts.sendBroadcastSync(Intent("appReputationInfoUpdate").putExtra("surveillanceStatus", true))
        assertEquals(SurveillanceState.RUNNING, AppReputationService.getSurveillanceState())
        // The camera becoming unavailable counts as a use by the foreground app.
        service.cameraCallback.onCameraUnavailable("0")

        // The popup asks to allow the app; allowing grants it the camera.
        val windowManager = shadowOf(service.getSystemService(Context.WINDOW_SERVICE) as WindowManager) as ShadowWindowManagerImpl
        // The popup is added as an overlay window and is found as the window whose allow button is
        // visible.
        val popup = runUntil { windowManager.views.firstOrNull { it.findViewById<View>(R.id.allow)?.visibility == View.VISIBLE } }
        popup.findViewById<View>(R.id.allow).performClick()
        // Allowing sets isVpnUsed on the app row, and the revoke action at the end clears it
        // again.
        runUntil { io { appInfoDao.findByPackage(pkg) }.takeIf { it.isVpnUsed } }
        val notification = runUntil { notifications().firstOrNull { it.actions?.isNotEmpty() == true } }
        // A new paging source is built on each call, so every poll loads fresh data.
        val alerts = { GlobalContext.get().get<FirewallLogDao>().pageBlockedLogDomains() as PagingSource<Int, NotificationLog> }
        // Waits for the SURVEILLANCE log row with rule CAMERA for this package.
        runUntil { firstPage(alerts()).singleOrNull { it.source == "SURVEILLANCE" && it.ruleId == "CAMERA" && it.packageName == pkg } }

        // The camera being released ends the use. The test then waits for a stored CAMERA row and
        // a sensor report with key 1 for the package.
        service.cameraCallback.onCameraAvailable("0")
        val dao: BrowserEndPointDao2 = GlobalContext.get().get()
        runUntil { io { dao.countMatching(pkg, "CAMERA") }.takeIf { it > 0 } }
        val user = server.user(prefs.getInt("USER_ID", -1))!!
        val report = runUntil { user.reports["sensor"]?.firstOrNull() }
        assertEquals(pkg, report.get("app_package_name").asString)
        assertEquals(1, report.get("sensor_key").asInt)

        // The notification's action revokes the camera.
        val revoke = shadowOf(notification.actions[0].actionIntent).savedIntent
        assertEquals("cam", revoke.action)
        Robolectric.buildService(OnClickHandleIntentService::class.java, revoke).create().startCommand(0, 1)
        runUntil { io { appInfoDao.findByPackage(pkg) }.takeIf { !it.isVpnUsed } }
        runUntil { notifications().takeIf { all -> all.none { it.actions?.isNotEmpty() == true } } }
        // Destroying the service puts the state back to STOPPED.
        controller.destroy()
        assertEquals(SurveillanceState.STOPPED, AppReputationService.getSurveillanceState())
    }

    @Test fun appsThatUsedTheCameraAreListedAndOneAppsUsesOpen() {
        val dao: BrowserEndPointDao2 = GlobalContext.get().get()
        val now = System.currentTimeMillis()
        io {
            appInfoDao.insert(AppInfo().apply { packageName = "com.example.torch"; label = "Torch" })
            // There are two camera uses, of 30 and 15 seconds, and one microphone use. The CAMERA
            // list shows the app once.
            dao.insert(BrowserEndPointEntity("CAMERA", "com.example.torch", now, false, now - 60_000, now - 30_000))
            dao.insert(BrowserEndPointEntity("CAMERA", "com.example.torch", now, false, now - 20_000, now - 5_000))
            dao.insert(BrowserEndPointEntity("MICROPHONE", "com.example.torch", now, false, now - 20_000, now - 5_000))
        }
        val host = open("SURVEILLANCE", "CAMERA")
        val row = host.list(R.id.insecureRecycler, 1).getChildAt(0)
        assertEquals("Torch", row.findViewById<TextView>(R.id.packageName).text)
        row.performClick()
        assertEquals(R.id.usageAccessFragment, host.navController.currentDestination!!.id)
        val uses = host.list(R.id.usageRecycler, 2)
        // The first row is the newer use, which ran from 20 to 5 seconds before now and so shows
        // as 15.
        assertEquals("15", uses.getChildAt(0).findViewById<TextView>(R.id.durationText).text.trim())
    }
}
