/*
 * Launches MainActivityV4 for real under Robolectric and drives the home dashboard, the drawer,
 * the free and paid cards, and the first-open tour. setUp prepares the device state that the first
 * open would otherwise prompt for, and each test writes its database rows before open(), which
 * returns only once the home fragment has a binding. controller keeps the ActivityController so
 * that tearDown can pause, stop and destroy the activity before tearDownApp is given the server.
 * Counts and navigation land on later looper turns, so most checks poll with runUntil rather than
 * reading once.
 */
package com.lanrivel.privacydefender.newUI

import android.Manifest
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import app.dao.AppPermissionDao
import app.photos.PhotoDao
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.db.AppInfo
import app.db.AppPermission
import app.dao.SafeBrowsingLogDao
import app.dao.PermissionStateDao
import app.db.AppReputation
import app.db.FirewallLogs
import app.db.NotificationLog
import com.android.billingclient.api.BillingClient
import com.getkeepsafe.taptargetview.TapTargetView
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.addStorageVolume
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.closeDatabases
import com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentV4
import com.lanrivel.privacydefender.publishNetworkStats
import com.lanrivel.privacydefender.newUI.ui.permissionListing.PermissionListingFragment
import com.lanrivel.privacydefender.newUI.ui.surviellanceAdvance.SurveillanceAdvOptionFragment
import com.lanrivel.privacydefender.grantOverlayAndUsageAccess
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.services.AppReputationService
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.tearDownApp
import java.time.Duration
import model.Photo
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The main screen, the home dashboard and its tour, with the real app and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Started when the test instance is constructed and handed to tearDownApp afterwards.
     */
    private val server = startServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        closeDatabases() // left open by an earlier test class
        addStorageVolume()
        publishNetworkStats() // the data usage screen's rows read it
        // the first open's prompts (HomeFragmentV4.init) for these would cover the dashboard
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        grantOverlayAndUsageAccess()
    }

    @After fun tearDown() {
        // controller is still null in a test that never called open().
        controller?.pause()?.stop()?.destroy()
        tearDownApp(server)
    }

    private var controller: ActivityController<MainActivityV4>? = null

    private fun open(): MainActivityV4 {
        // Keeps the controller so tearDown and the reopen test can drive the activity's lifecycle.
        val activity = Robolectric.buildActivity(MainActivityV4::class.java).setup().also { controller = it }.get()
        runUntil { home(activity)?.binding }
        return activity
    }

    private fun navHost(activity: MainActivityV4) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main_v2) as NavHostFragment

    private fun home(activity: MainActivityV4) = navHost(activity).childFragmentManager.primaryNavigationFragment as? HomeFragmentV4

    private fun destination(activity: MainActivityV4) = navHost(activity).navController.currentDestination!!.id

    /**
     * Builds log rows that differ only in source and action, which are what the drawer's counts
     * are split by.
     */
    private fun log(source: String, action: String) =
        NotificationLog("t", "m", source, 1L, action, "", "", "", "", null, null, "", "", false, true)

    @Test fun drawerCountsTheNotificationLogAndTheHeaderGoesBack() {
        val logs: FirewallLogDao = GlobalContext.get().get()
        runBlocking(Dispatchers.IO) {
            logs.insertLog(log("FIREWALL", "MALICIOUS"))
            logs.insertLog(log("SERVER", "NEWS"))
            logs.insertLog(log("SERVER", "NEWS"))
        }
        val activity = open()
        val header = activity.findViewById<android.view.View>(R.id.header_image)
        header.performClick()
        val drawer = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        // the drawer slides as it is drawn
        val canvas = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        // Each draw advances the drawer's slide, so the loop keeps drawing until the drawer
        // reports itself open.
        runUntil { activity.window.decorView.draw(canvas).let { drawer.isDrawerOpen(GravityCompat.START).takeIf { it } } }
        // the first-install announcement, one alert, two news
        assertEquals("1", runUntil { activity.findViewById<TextView>(R.id.first_text).text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("1", activity.findViewById<TextView>(R.id.second_text).text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.third_text).text.toString())

        // From any screen other than home, the same header tap returns to homeFragment11 instead
        // of opening the drawer.
        navHost(activity).navController.navigate(R.id.action_homeFragment2_to_permissionListingFragment)
        runUntil { (destination(activity) == R.id.permissionListingFragment).takeIf { it } }
        header.performClick()
        runUntil { home(activity)?.binding }
        assertEquals(R.id.homeFragment11, destination(activity))
    }

    @Test fun dashboardCountsFromTheDatabasesAndCardsFollowThePurchase() {
        runBlocking(Dispatchers.IO) {
            val firewallLogs: SafeBrowsingLogDao = GlobalContext.get().get()
            firewallLogs.insert(FirewallLogs(10123, "1.2.3.4", 443, 6, true, null, null, 1L, "ads.example"))
            firewallLogs.insert(FirewallLogs(10124, "1.2.3.5", 443, 6, false, null, null, 2L, "news.example"))
            GlobalContext.get().get<PermissionStateDao>().insertSetting(
                AppReputation("com.unknown", "Unknown", false, false, "", "unknown", "h", true, false, "", 1L))
            GlobalContext.get().get<PhotoDao>().insert(Photo("a.jpg", 1L, PhotoType.JPEG, 1L, "u"))
        }
        val activity = open()
        val binding = home(activity)!!.binding!!
        // Each count is polled until it reaches its expected value, because the dashboard fills in
        // after its queries return; the seeded rows are two firewall logs, one reputation row and
        // one vault photo.
        assertEquals("2", runUntil { binding.rowLayout.labelSixteen.text.trim().takeIf { it == "2" } })
        assertEquals("1", runUntil { binding.cardRow.labelFour.text.trim().takeIf { it == "1" } })
        assertEquals("1", runUntil { binding.summaryGrid.text3.text.takeIf { it == "1" } })
        assertEquals(listOf("0", "0"), listOf(binding.summaryGrid.text2.text, binding.summaryGrid.text5.text).map { it.toString() })

        // a free card: the permissions
        binding.rowLayout.listContainer.performClick()
        assertTrue(runUntil { navHost(activity).childFragmentManager.primaryNavigationFragment as? PermissionListingFragment } != null)
        // Returns to home before the next card is tried.
        navHost(activity).navController.navigateUp()

        // a paid card, the vault: the paywall while unpaid, the vault's master password once paid
        runUntil { home(activity)?.binding }!!.summaryGrid.openButton.performClick()
        assertEquals(R.id.paymentDetailsFragment, runUntil { destination(activity).takeIf { it != R.id.homeFragment11 } })
        navHost(activity).navController.navigateUp()
        // Marks the six-month subscription as purchased; firewallViewModel.busy is polled until
        // true before the second tap.
        BillingClient.setPurchased(app, "pda_subs_six_month")
        runUntil { home(activity)?.takeIf { it.firewallViewModel.busy } }!!.binding!!.summaryGrid.openButton.performClick()
        assertEquals(R.id.createMasterPasswordFragment2, runUntil { destination(activity).takeIf { it != R.id.homeFragment11 } })
    }

    @Test fun reopeningTheDashboardKeepsTheAdsBlockingAndTheSurveillanceTheUserChose() {
        val prefs: SharedPreferences = GlobalContext.get().get()
        prefs.edit().putBoolean("ads_status", true).putBoolean("SURVEILLANCE_STATUS", true).commit()
        BillingClient.setPurchased(app, "pda_subs_six_month")
        // The service runs when the dashboard opens, so the surveillance toggle first reads on.
        val service = Robolectric.buildService(AppReputationService::class.java).create()
        val activity = open()
        runUntil { home(activity)?.takeIf { it.firewallViewModel.busy } }
        assertTrue(home(activity)!!.binding!!.surveillanceCard.toggle.isChecked)
        // the service stops, and the user comes back to the dashboard
        service.destroy()
        // Pausing and resuming re-runs the fragment's resume path, which after the service stops
        // shows the toggle off while both preferences stay true.
        controller!!.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, home(activity)!!.binding!!.surveillanceCard.toggle.isChecked)
        assertEquals(listOf(true, true), listOf(prefs.getBoolean("ads_status", false), prefs.getBoolean("SURVEILLANCE_STATUS", false)))
    }

    @Test @Config(qualifiers = "w360dp-h740dp") // room for the advanced options' list below the main screen's header
    fun paidDashboardOpensTheScreenOfEachControl() {
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<PermissionDao>().insert(AppInfo().apply { packageName = "com.example.recorder"; label = "Recorder" })
            GlobalContext.get().get<AppPermissionDao>().insert(AppPermission("com.example.recorder", "android.permission.RECORD_AUDIO", true))
        }
        BillingClient.setPurchased(app, "pda_subs_six_month")
        val activity = open()
        val nav = navHost(activity).navController
        runUntil { home(activity)?.takeIf { it.firewallViewModel.busy } }
        // Walks the view tree depth first and collects every view with a click listener, each
        // parent before its children.
        fun controls(view: View): List<View> = listOfNotNull(view.takeIf { it.hasOnClickListeners() }) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { controls(group.getChildAt(it)) } } ?: emptyList())
        val opened = mutableMapOf<String, String>()
        // the dashboard's controls, then the drawer's
        fun all() = controls(runUntil { home(activity)?.binding }.root) + controls(activity.findViewById(R.id.nav_view))
        for (i in all().indices) {
            // Pops back to home before each tap; index i relies on all() returning the same
            // controls in the same order every time.
            nav.popBackStack(R.id.homeFragment11, false)
            val control = all()[i]
            control.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Records, under the control's id name, either the short class name of an activity it
            // started or the resource name of the destination it reached.
            opened[app.resources.getResourceEntryName(control.id)] = shadowOf(activity).nextStartedActivity?.component?.shortClassName
                ?: app.resources.getResourceEntryName(destination(activity))
        }
        assertEquals("insecureTrafficFragment", opened["bad_apps_layout"])
        assertEquals("blockTrafficFragment", opened["first_card"])
        assertEquals(".newUI.ui.news.NewsActivity", opened["vault_summary_card"])
        assertEquals("settingsFragment", opened["fourth_linear"])

        // the advanced options, from the surveillance card while it is on: the microphone blocked for one app
        nav.popBackStack(R.id.homeFragment11, false)
        runUntil { home(activity)?.binding }.surveillanceCard.apply { toggle.isChecked = true }.footerCard.performClick()
        val options = runUntil { navHost(activity).childFragmentManager.primaryNavigationFragment as? SurveillanceAdvOptionFragment }
        // Tapping the first listed app sets isMicrophoneUsed for com.example.recorder, which is
        // polled from the database.
        runUntil { options.binding.list.getChildAt(0) }.findViewById<View>(R.id.rootLayout).performClick()
        runUntil { runBlocking(Dispatchers.IO) { GlobalContext.get().get<PermissionDao>().findByPackage("com.example.recorder").isMicrophoneUsed }.takeIf { it } }
    }

    @Test fun firstOpenRunsTheTourPastTheScanCard() {
        val activity = open()
        var shown: TapTargetView? = null
        // the top shield, the scan card, then the security card: each step opens on a tap of the one before
        for (title in listOf(R.string.top_shield_protection_tittle, R.string.string_7f130076, R.string.string_7f130078)) {
            // Waits for a TapTargetView other than the one tapped last, which is the next step of
            // the tour.
            val target = runUntil { target(activity)?.takeIf { it !== shown } }
            assertEquals(activity.getString(title), field(target, "title").toString())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // its opening and the last one's closing
            // The last step's title is checked, but that step is not tapped.
            if (title == R.string.string_7f130078) break
            val bounds = field(target, "targetBounds") as Rect
            // The touch down at the centre of targetBounds gives the view a touch position inside
            // its target before the click.
            target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bounds.exactCenterX(), bounds.exactCenterY(), 0))
            target.performClick()
            shown = target
        }
    }

    /**
     * The newest TapTargetView among the decor view's direct children, or null while none is
     * shown.
     */
    private fun target(activity: MainActivityV4) = (activity.window.decorView as ViewGroup).let { decor ->
        (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TapTargetView>().lastOrNull()
    }

    /**
     * Reads a private field of TapTargetView by reflection; the tests use it for the title and the
     * target bounds.
     */
    private fun field(view: TapTargetView, name: String) =
        TapTargetView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view)
}
