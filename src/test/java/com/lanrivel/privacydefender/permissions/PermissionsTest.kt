/*
 * Robolectric tests for the installed-app inventory, the permission graphs, the list of apps that
 * hold one permission, and the permission explanation screens. Apps are installed into the shadow
 * package manager with requested-permission flags. The refresh runs either through
 * DatabaseRefreshService or directly through InitializationRepository.updateAppInfo, after which
 * its effects are read from the DAOs, the screens and the inventory the server received.
 * assertRows polls a RecyclerView until its row texts match.
 */
package com.lanrivel.privacydefender.permissions

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.SYSTEM_ALERT_WINDOW
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED
import android.app.AppOpsManager
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.dao.AppPermissionDao
import app.dao.PermissionDao
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.newUI.ui.premission.PermissionFragmentV4
import com.lanrivel.privacydefender.registerUser
import com.lanrivel.privacydefender.reposotries.InitializationRepository
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.services.DatabaseRefreshService
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.tearDownApp
import com.lanrivel.privacydefender.utils.ProcessStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app inventory, the permission graphs, the apps holding one permission and the permission screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PermissionsTest {
    /**
     * Started as the instance is built and handed to tearDownApp; inventory reads the uploaded
     * apps from it.
     */
    private val server = startServer()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var prefs: SharedPreferences

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before fun setUp() {
        // prefs is resolved in setUp, before registerUser stores USER_ID in it.
        prefs = get()
        registerUser()
    }

    @After fun tearDown() = tearDownApp(server)

    /**
     * Builds a PackageInfo whose permission names and flags arrays are parallel by index: granted
     * maps to REQUESTED_PERMISSION_GRANTED, otherwise 0. The installer is set to
     * com.android.vending.
     */
    private fun install(pkg: String, label: String, vararg permissions: Pair<String, Boolean>) {
        val info = PackageInfo()
        info.packageName = pkg
        info.versionName = "1.0"
        info.applicationInfo = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = label }
        info.requestedPermissions = permissions.map { it.first }.toTypedArray()
        info.requestedPermissionsFlags = permissions.map { if (it.second) REQUESTED_PERMISSION_GRANTED else 0 }.toIntArray()
        shadowOf(app.packageManager).installPackage(info)
        shadowOf(app.packageManager).setInstallSourceInfo(pkg, null, "com.android.vending")
    }

    private fun installThree() {
        // Camera App holds CAMERA granted and READ_CONTACTS not granted. Notes holds three granted
        // permissions, and Photos holds only CAMERA.
        install("com.example.camera", "Camera App", CAMERA to true, READ_CONTACTS to false)
        install("com.example.notes", "Notes", RECORD_AUDIO to true, READ_CONTACTS to true, SYSTEM_ALERT_WINDOW to true)
        install("com.example.photos", "Photos", CAMERA to true)
    }

    /**
     * The server's inventory for the stored user, with each entry as package=source, sorted.
     */
    private fun inventory() = server.user(prefs.getInt("USER_ID", -1))!!.inventory.map { it.asJsonObject.let { a -> a.get("app_package_name").asString + "=" + a.get("app_source").asString } }.sorted()

    @Test fun refreshStoresAppsWithPermissionsDropsUninstalledOnesAndSendsTheInventoryWhenDue() {
        installThree()
        // A null installer reports the app's source as "unknown" in the inventory.
        shadowOf(app.packageManager).setInstallSourceInfo("com.example.photos", null, null) // side-loaded
        val progress = mutableListOf<Int>()
        // Records every progressValue sent on DumpProgressUpdate, with -1 when the extra is
        // missing.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) { progress += intent.getIntExtra("progressValue", -1) }
        }, IntentFilter("DumpProgressUpdate"))

        val service = Robolectric.buildService(DatabaseRefreshService::class.java).create().get()
        // The wait ends only when the service has stopped itself and the last progress value is
        // 100.
        runUntil { true.takeIf { shadowOf(service).isStoppedBySelf && progress.lastOrNull() == 100 } }
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(100, progress.last())
        val apps: PermissionDao = get()
        val permissions: AppPermissionDao = get()
        assertEquals("Camera App", apps.findAppName("com.example.camera"))
        assertEquals("1.0", apps.findByPackage("com.example.notes").version)
        // An ungranted permission is still stored. Yet READ_CONTACTS counts 1 (Notes only), so the
        // counts include only granted holders, and CAMERA's 2 comes from Camera App and Photos.
        assertTrue(permissions.existsPermission("com.example.camera", READ_CONTACTS))
        assertEquals(2, permissions.countForPermission(CAMERA))
        assertEquals(1, permissions.countForPermission(READ_CONTACTS))
        assertEquals(listOf("com.example.camera=com.android.vending", "com.example.notes=com.android.vending", "com.example.photos=unknown"), inventory())

        // Not due again: the uninstalled app is dropped, and the inventory is not sent.
        shadowOf(app.packageManager).deletePackage("com.example.notes")
        // A refresh with false emits only INITIATED, drops the uninstalled Notes, and leaves the
        // server inventory at three apps.
        val statuses = runBlocking(Dispatchers.IO) { get<InitializationRepository>().updateAppInfo(false).toList() }
        assertEquals(listOf(ProcessStatus.INITIATED), statuses)
        assertNull(apps.findByPackage("com.example.notes"))
        assertEquals("Photos", apps.findAppName("com.example.photos"))
        assertEquals(3, inventory().size)
    }

    /** Waits until [list] shows [expected], the text of each row as [text] reads it. */
    private fun assertRows(expected: List<String>, list: RecyclerView, text: (View) -> String) {
        val shown = { (0 until list.childCount).map { text(list.getChildAt(it)) } }
        runUntil { shown().takeIf { it == expected } }
        assertEquals(expected, shown())
    }

    private fun TextView.str() = text.toString()

    @Test fun graphsCountGrantedPermissionsBySensorAndServiceAndRefreshShowsItsProgress() {
        installThree()
        runBlocking(Dispatchers.IO) { get<InitializationRepository>().updateAppInfo(false).toList() }
        val activity = NavHostTestActivity.start(R.id.permissionListingFragment)
        val row = { v: View -> v.findViewById<TextView>(R.id.text_title).str() + "=" + v.findViewById<TextView>(R.id.text_status).str() }
        // Sensors: Camera App and Photos are counted for the camera, and Notes for the microphone.
        // Services count only Notes for contacts and for the overlay, since Camera App's contacts
        // permission is not granted.
        assertRows(listOf(app.getString(R.string.exodus_camera) + "=2", app.getString(R.string.exodus_microphone) + "=1"),
            activity.findViewById(R.id.sensor_list)!!, row)
        assertRows(listOf(app.getString(R.string.exodus_read_contacts) + "=1", app.getString(R.string.exodus_overlay) + "=1"),
            activity.findViewById(R.id.service_list)!!, row)

        val header = activity.findViewById<View>(R.id.listing_header)
        activity.findViewById<View>(R.id.refresh_button).performClick()
        // Runs one main-looper task at a time, up to 20, so the header is seen while the refresh
        // shows it, before it can finish and hide it.
        repeat(20) { if (header.visibility != View.VISIBLE) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(View.VISIBLE, header.visibility)
        val progress = activity.findViewById<TextView>(R.id.progress_text)
        runUntil { header.takeIf { it.visibility == View.GONE } }
        assertEquals(View.GONE, header.visibility)
        // Once the header is gone, the progress text reads "100 %".
        assertEquals("100 %", progress.str())
    }

    @Test fun aTappedPermissionListsTheAppsThatHoldIt() {
        installThree()
        // This test refreshes with true, unlike the others, which pass false.
        runBlocking(Dispatchers.IO) { get<InitializationRepository>().updateAppInfo(true).toList() }
        val activity = NavHostTestActivity.start(R.id.permissionListingFragment)
        val sensors = activity.findViewById<RecyclerView>(R.id.sensor_list)!!
        runUntil { sensors.takeIf { it.childCount == 2 } }
        // The first sensor row is the camera, so the list must name the two apps that hold it,
        // with a count of "2".
        sensors.getChildAt(0).performClick()
        runUntil { activity.findViewById<View>(R.id.permission_app_list) }

        assertRows(listOf("Camera App", "Photos"), activity.findViewById(R.id.permission_app_list)!!) { it.findViewById<TextView>(R.id.app_name).str() }
        val count = activity.findViewById<TextView>(R.id.count_text)
        runUntil { count.str().takeIf { it == "2" } }
        assertEquals("2", count.str())
        assertEquals(app.getString(R.string.camera), activity.findViewById<TextView>(R.id.title_text).str())
    }

    @Test fun eachPermissionScreenOpensTheSettingsPageItNames() {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // Usage access is set to ignored for the app's own uid, so the app does not hold usage
        // access.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val activity = NavHostTestActivity.start(R.id.permissionListingFragment)
        val host = activity.host
        // Each mode's screen is paired with the settings action its negative button must start,
        // and toShow serves as the assert message.
        for ((toShow, action) in listOf("SURVEILLANCE" to Settings.ACTION_USAGE_ACCESS_SETTINGS, "USAGE_ACCESS" to Settings.ACTION_USAGE_ACCESS_SETTINGS,
                "WEB_GUARD" to Settings.ACTION_ACCESSIBILITY_SETTINGS, "AVD_OPTIONS" to Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            host.navController.navigate(R.id.permissionFragmentV4, Bundle().apply { putString("toShow", toShow) })
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog is the last fragment added to the host's child manager.
            val dialog = host.childFragmentManager.fragments.last() as PermissionFragmentV4
            dialog.requireView().findViewById<View>(R.id.negative_button).performClick()
            assertEquals(toShow, action, shadowOf(activity).nextStartedActivity.action)

            // The positive button must return to the listing screen, so the next mode starts from
            // the same place.
            dialog.requireView().findViewById<View>(R.id.positive_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.permissionListingFragment, host.navController.currentDestination!!.id)
        }
    }
}
