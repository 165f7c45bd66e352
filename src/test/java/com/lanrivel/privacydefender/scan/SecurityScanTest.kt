/*
 * Drives the security scan from end to end under Robolectric. A registered user opens the scan
 * screen, and the scan service that screen starts is built and run by hand. The outcome is read
 * from three places: the action broadcasts the receiver collects into results, the server's record
 * of the user, and the scan-result table. Other tests cover the USB-debugging and open Wi-Fi issue
 * rows with their issue sheet, the infected-files list after a push message, and the rating and
 * feedback sheets. JUnit builds a new instance for each test, so each test gets a fresh server and
 * result list; setUp registers the receiver and tearDownApp cleans up.
 */
package com.lanrivel.privacydefender.scan

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Environment
import android.net.wifi.WifiManager
import android.provider.Settings
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.dao.ScanResultDao
import app.db.ScanInfoResult
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.closeDatabases
import com.lanrivel.privacydefender.registerUser
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.services.FcmMessagesService
import com.lanrivel.privacydefender.services.SecurityScanService
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.tearDownApp
import com.lanrivel.privacydefender.utils.MaterialFeedbackApp
import com.lanrivel.privacydefender.utils.MaterialRatingApp
import com.google.firebase.messaging.FirebaseMessagingService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo

/** The security scan, its infected files and the rate-us and feedback sheets. */
@RunWith(RobolectricTestRunner::class)
class SecurityScanTest {
    /**
     * Created once per test instance, so no test sees another's users or reports; tearDown hands
     * this same server to tearDownApp.
     */
    private val server = startServer()
    private val app = RuntimeEnvironment.getApplication() as PrivacyDefender
    /**
     * Resolved from Koin when the instance is built, before setUp runs, so the Koin context must
     * already be started at that point.
     */
    private val prefs: SharedPreferences = GlobalContext.get().get()
    /**
     * Action ids in arrival order. Tests read lastOrNull to get the final outcome, such as
     * VIRUS_FOUND or NO_VIRUS_FOUND, and poll it because the service broadcasts later than the
     * call that starts it.
     */
    private val results = mutableListOf<String>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast with no ACTION_ID extra is skipped rather than recorded as null, so
            // lastOrNull only ever sees real action ids.
            intent.getStringExtra("ACTION_ID")?.let { results.add(it) }
        }
    }

    @Before fun setUp() {
        closeDatabases() // left open by an earlier test class
        // Granted before any screen or service runs, so the scan service is allowed to post its
        // notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Not exported, so only broadcasts sent from within the app with this exact action reach
        // results.
        app.registerReceiver(receiver, IntentFilter("SECURITY_SCAN_SERVICE_RECEIVER"), Context.RECEIVER_NOT_EXPORTED)
    }

    @After fun tearDown() = tearDownApp(server)

    /**
     * Looks the user up on the server by the id the app saved; the !! fails the test when the
     * server has no such user, so call this only after registerUser.
     */
    private fun user() = server.user(prefs.getInt("USER_ID", -1))!!

    /**
     * Blocks the test thread on the suspend DAO call; tests count and search these rows to see
     * which files the scan recorded.
     */
    private fun scanResults(): List<ScanInfoResult> = runBlocking { GlobalContext.get().get<ScanResultDao>().findUnscanned() }

    /** The screen of a new virus scan; the scan service it starts, run as the system would. */
    private fun scan(): NavHostTestActivity {
        // Registration comes first because the server lookups in the tests need a saved USER_ID.
        registerUser()
        val activity = NavHostTestActivity.start(R.id.notificationSettingFragment)
        // The scan flags travel as navigation arguments, so the screen is reached by navigate from
        // another destination rather than started directly.
        activity.navController.navigate(R.id.securityScanFragment, bundleOf("isVirusScan" to true, "isNewScan" to true))
        // Robolectric only records the start request and does not run the service, so runUntil
        // polls until the screen has asked for it.
        val started = runUntil { shadowOf(app).nextStartedService }
        assertEquals(SecurityScanService::class.java.name, started.component!!.className)
        // Building the service from the recorded intent and calling create then startCommand with
        // flags 0 and startId 1 reproduces what the system would do on start.
        Robolectric.buildService(SecurityScanService::class.java, started).create().startCommand(0, 1)
        return activity
    }

    @Test fun fileScanSendsTheHashesAndKeepsTheInfectedFile() {
        // Both files go in the Download folder of Robolectric's external storage, one infected and
        // one harmless, so the scan meets a clean file alongside the bad one.
        val downloads = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
        File(downloads, "eicar.com").writeText(EICAR)
        File(downloads, "notes.txt").writeText("nothing to see")
        scan()
        // The scan ends asynchronously; the last broadcast action it sends must be VIRUS_FOUND.
        assertEquals("VIRUS_FOUND", runUntil { results.lastOrNull() })
        assertTrue(EICAR_MD5 in user().flaggedHashes)
        // single also fails the test if the scan recorded the infected hash twice, and it checks
        // that the stored path and name point at the file written above.
        val infected = scanResults().single { it.fileHash == EICAR_MD5 }
        assertEquals(File(downloads, "eicar.com").absolutePath, infected.filePath)
        assertEquals("eicar.com", infected.fileName)
        assertEquals(4, scanResults().size)
        // Waits until the server holds a compliance report. Exactly one must exist, and its root
        // flag must be false on the Robolectric device.
        assertEquals(false, runUntil { user().reports["compliance"] }.single().get("root").asBoolean)
    }

    @Test fun scanOfNoFilesEndsWithNoVirusFound() {
        // No user is registered and no files are written, so the bare service must still finish
        // and report NO_VIRUS_FOUND.
        Robolectric.buildService(SecurityScanService::class.java).create().startCommand(0, 1)
        assertEquals("NO_VIRUS_FOUND", runUntil { results.lastOrNull() })
    }

    @Test fun usbDebuggingShowsItsIssueAndOpensTheSettings() {
        // ADB_ENABLED is set to 1 before the screen opens, so the USB-debugging row has an issue
        // to show when clicked.
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 1)
        val activity = NavHostTestActivity.start(R.id.securityScanFragment)
        activity.fragment.requireView().findViewById<android.view.View>(R.id.layout_scan_result_usb_debug).performClick()
        // The click navigates asynchronously, so the test waits for the issue-sheet destination
        // before looking for the fragment.
        runUntil { activity.navController.currentDestination?.takeIf { it.id == R.id.scanIssueDialogFragment2 } }
        val sheet = runUntil { activity.navHostChildren().lastOrNull() as? com.lanrivel.privacydefender.newUI.ui.securityScan.ScanIssueDialogFragment }
        // Waits until the sheet's binding can be read before touching its views.
        runUntil { sheet.binding }
        assertEquals(app.getString(R.string.string_7f1300f8), sheet.binding.tvIssueTitle.text.toString())
        sheet.binding.btnResolveScanIssue.performClick()
        // Resolving must open the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test fun openWifiShowsItsIssueAndWpa2DoesNot() {
        val wifi = app.getSystemService(WifiManager::class.java)
        // The connection and the scan result below share the SSID Cafe, so the app can match the
        // network it is on with a scan result.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Cafe") })
        lateinit var activity: NavHostTestActivity
        // First pass: the WPA2 capabilities must show the green tick and store WIFI_CHECK 0.
        // Second pass: a bare [ESS] network, which is open, must show the red Wi-Fi icon and store
        // 1.
        for ((capabilities, icon) in listOf("[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]" to R.drawable.green_tick, "[ESS]" to R.drawable.ic_red_wifi)) {
            shadowOf(wifi).setScanResults(listOf(ShadowScanResult.newInstance("Cafe", "00:11:22:33:44:55", capabilities, -40, 2412)))
            activity = NavHostTestActivity.start(R.id.notificationSettingFragment)
            activity.navController.navigate(R.id.securityScanFragment, bundleOf("isWifiScan" to true, "isNewScan" to true))
            // The fragment and its view exist only after navigation has run, so the view is polled
            // for.
            val view = runUntil { (activity.fragment as? com.lanrivel.privacydefender.newUI.ui.securityScan.SecurityScanFragment)?.view }
            // the summary is written on the main thread once the checks start
            runUntil { view.findViewById<TextView>(R.id.tv_total_issues_count).text.takeIf { it.isNotEmpty() } }
            // Sent only after the summary text appears, so the screen is already running its
            // checks when the scan-results broadcast arrives.
            app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            val status = view.findViewById<android.view.View>(R.id.layout_scan_result_wifi_scan).findViewById<ImageView>(R.id.status)
            // The drawable is compared by the resource id it was created from, because an
            // ImageView exposes no such id itself.
            runUntil { shadowOf(status.drawable).createdFromResId.takeIf { it == icon } }
            assertEquals(if (icon == R.drawable.green_tick) 0 else 1, prefs.getInt("WIFI_CHECK", 0))
        }
        // After the loop, activity holds the open-network screen; its Wi-Fi row must lead to the
        // issue sheet.
        activity.fragment.requireView().findViewById<android.view.View>(R.id.layout_scan_result_wifi_scan).performClick()
        runUntil { activity.navController.currentDestination?.takeIf { it.id == R.id.scanIssueDialogFragment2 } }
    }

    @Test fun infectedFilesAreListedAndOneIsDeleted() {
        // Written at the storage root and kept as a File, so the delete below can be checked on
        // disk.
        val file = File(Environment.getExternalStorageDirectory(), "eicar.com").apply { writeText(EICAR) }
        val activity = scan()
        // Waits only for the scan to end; which outcome it reports is checked in the other
        // file-scan test.
        runUntil { results.lastOrNull() }
        // The server tells the app that flagged hashes are ready; the app fetches and marks them.
        Robolectric.buildService(FcmMessagesService::class.java,
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("action", "scan_file_hashes").putExtra("title", "Scan"))
            .create().startCommand(0, 1)
        // Once no unscanned rows remain, the push message has been handled and the flagged hashes
        // have been marked.
        runUntil { scanResults().takeIf { it.isEmpty() } }
        // The data argument picks the virus-threat list on the notification detail screen.
        activity.navController.navigate(R.id.notificationDetailFragment2, bundleOf("data" to "Virus_Threat_Found"))
        // The list must show two rows before the delete; the infected file is expected to be the
        // first.
        val list = runUntil { activity.fragment.view?.findViewById<RecyclerView>(R.id.recyclerView_scan_issues_list)?.takeIf { it.childCount == 2 } }
        assertEquals("eicar.com", list.getChildAt(0).findViewById<TextView>(R.id.folder_name).text.toString())
        list.getChildAt(0).findViewById<android.view.View>(R.id.action_delete).performClick()
        // The delete click removes the file from storage before performClick returns.
        assertFalse(file.exists())
        // The row goes away only later, so the list is polled until one row remains.
        runUntil { list.takeIf { it.childCount == 1 } }
    }

    @Test fun ratingAboveThreeOpensTheStoreAndFeedbackOpensTheMailChooser() {
        val activity = NavHostTestActivity.start(R.id.securityScanFragment)
        // Leaving the scan screen by its back button is what brings up the rating sheet.
        activity.fragment.requireView().findViewById<android.view.View>(R.id.back).performClick()
        val rating = runUntil { activity.navHostChildren().filterIsInstance<MaterialRatingApp>().firstOrNull()?.takeIf { it.view != null } }
        assertEquals("Rate us", (rating.headerText as android.widget.Button).text.toString()) // the submit control
        // The texts follow the rating: 5 sets the store request in the description, and 4 sets the
        // glad subtitle.
        rating.ratingBar.rating = 5f
        assertEquals("Support us with a rating on the store.", rating.descriptionText.text.toString())
        rating.ratingBar.rating = 4f
        assertEquals("We are glad you like it!", rating.subtitleText.text.toString())
        rating.headerText.performClick()
        // A rating above three opens the app's store page when submitted.
        assertEquals("market://details?id=com.lanrivel.privacydefender", shadowOf(activity).nextStartedActivity.dataString)
        // Submitting a high rating also records that the rate-us prompt has been shown.
        assertTrue(prefs.getBoolean("isRateUsShown", false))

        // A second sheet is shown by hand to test the low-rating path on a fresh instance.
        val low = MaterialRatingApp().also { it.show(activity.supportFragmentManager, "low") }
        runUntil { low.view }
        low.ratingBar.rating = 3f
        assertEquals("We are sorry. Tell us what went wrong.", low.subtitleText.text.toString())
        low.headerText.performClick()
        // A rating of 3 starts no activity, so only ratings above three reach the store.
        assertNull(shadowOf(activity).nextStartedActivity)

        val feedback = MaterialFeedbackApp().also { it.show(activity.supportFragmentManager, "feedback") }
        runUntil { feedback.view }
        feedback.etFeedback.setText("Works well")
        feedback.sendButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the mail intent in EXTRA_INTENT. The mail text is the typed feedback
        // prefixed with "Feedback: ".
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:", mail.dataString)
        assertEquals("Feedback: Works well", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Sheets and dialogs opened through navigation are children of the nav host's fragment
     * manager, not the activity's.
     */
    private fun NavHostTestActivity.navHostChildren() = host.childFragmentManager.fragments

    private companion object {
        /**
         * The $ signs are escaped so Kotlin does not read them as string templates, and the
         * backslash is doubled; the file holds this text exactly.
         */
        const val EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}\$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!\$H+H*"
        /**
         * The hash the test expects to find both in the user's flagged hashes on the server and in
         * the scan-result rows.
         */
        const val EICAR_MD5 = "44d88612fea8a8f36de82e1278abb02f"
    }
}
