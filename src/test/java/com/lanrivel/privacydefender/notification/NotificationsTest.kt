/*
 * Robolectric tests for push messages handled by FcmMessagesService, the notification list and its
 * tabs, the notification settings switches, and the news page. Messages are delivered by building
 * the service with a messaging-event intent and waiting until it stops itself. Results are read
 * from the shadow NotificationManager, from NotificationLog through SQL, and from the DAOs.
 * Several checks depend on the paid state set through BillingClient.setPurchased, and on shared
 * preferences written by the settings switches.
 */
package com.lanrivel.privacydefender.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import app.dao.BrowserEndPointDao
import app.dao.FirewallDao
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.dao.PermissionStateDao
import app.db.AppInfo
import app.db.AppReputation
import app.db.BrowserEndPoint
import app.db.FirewallRule
import app.db.NotificationLog
import com.android.billingclient.api.BillingClient
import com.google.firebase.messaging.FirebaseMessagingService
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.closeDatabases
import com.lanrivel.privacydefender.database.AppDatabase
import com.lanrivel.privacydefender.newUI.MainActivityV4
import com.lanrivel.privacydefender.newUI.ui.news.NewsActivity
import com.lanrivel.privacydefender.newUI.ui.settings.NotificationSettingFragment
import com.lanrivel.privacydefender.registerUser
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.services.FcmMessagesService
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.tearDownApp
import com.lanrivel.privacydefender.ui.notification.NotificationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages, the notifications screen, its settings and the news page. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Started as the instance is built and handed to tearDownApp; the token test reads the
     * registered user back from it.
     */
    private val server = startServer()
    private val app = RuntimeEnvironment.getApplication() as PrivacyDefender
    private val prefs: SharedPreferences = GlobalContext.get().get()

    @Before fun setUp() {
        // The FCM token is stored before registerUser; the last push test checks that the server
        // later holds fcm-2 in its place.
        closeDatabases() // left open by an earlier test class
        prefs.edit().putString("FCM_TOKEN", "fcm-1").commit()
        // The notification permission is granted so that posted notifications reach the shadow
        // manager.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        registerUser()
    }

    @After fun tearDown() = tearDownApp(server)

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Builds the intent the messaging service receives, with each pair put as a string extra.
     */
    private fun message(vararg data: Pair<String, String>) =
        Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).apply { data.forEach { putExtra(it.first, it.second) } }

    /** Delivers one message, as the messaging library would, and waits until the service has handled it. */
    private fun push(vararg data: Pair<String, String>) {
        // startCommand(0, 1) passes flags 0 and start id 1. The wait ends once the service has
        // stopped itself, which marks the message as handled.
        val service = Robolectric.buildService(FcmMessagesService::class.java, message(*data)).create().startCommand(0, 1).get()
        runUntil { shadowOf(service).isStoppedBySelf.takeIf { it } }
    }

    /**
     * Matches on title and on the "Other Notifications" channel. It returns null when nothing
     * matches, so it serves both as a runUntil condition and as an absence check.
     */
    private fun notified(title: String): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title && it.channelId == "Other Notifications" }

    /**
     * action is quoted because ACTION is an SQLite keyword. A count of 0 becomes null, so a
     * missing row reads as null, as at the announcement check in the tabs test.
     */
    private fun logged(action: String, title: String) = AppDatabase.INSTANCE!!.openHelper.readableDatabase
        .query("select count(*) from NotificationLog where `action` = ? and title = ?", arrayOf(action, title))
        .use { it.moveToFirst(); it.getInt(0) }.takeIf { it > 0 }

    /**
     * The table name is inserted into the SQL directly; it is only called with fixed names.
     */
    private fun count(table: String) = AppDatabase.INSTANCE!!.openHelper.readableDatabase
        .query("select count(*) from $table").use { it.moveToFirst(); it.getInt(0) }

    /**
     * Loads the stored reputation for APP; null means no verdict is stored.
     */
    private fun verdict(): AppReputation? = runBlocking(Dispatchers.IO) { get<PermissionStateDao>().loadSuspending(APP) as AppReputation? }

    private fun log(title: String, source: String, action: String) = runBlocking(Dispatchers.IO) {
        // The title doubles as the second text field, and source and action select the tab the row
        // appears in.
        get<FirewallLogDao>().insertLog(NotificationLog(title, title, source, 1L, action, APP, "1", "1.0", "Flashlight", "ads.example", null, null, "", false, true))
    }

    @Test fun pushMessagesAreLoggedNotifiedAndApplied() {
        push("action" to "news", "title" to "Patch day", "message" to "New patches are out")
        // The message's action "news" is logged in upper case as NEWS.
        runUntil { logged("NEWS", "Patch day") }
        runUntil { notified("Patch day") }

        push("action" to "security_scan", "title" to "Scan now", "message" to "Time for a scan")
        val alert = runUntil { notified("Scan now") }
        // The scan notification's content intent carries tabToOpen ALERT.
        assertEquals("ALERT", shadowOf(alert.contentIntent).savedIntent.getStringExtra("tabToOpen"))

        // APP is stored with label Flashlight before the verdict arrives.
        runBlocking(Dispatchers.IO) { get<PermissionDao>().insert(AppInfo().apply { packageName = APP; label = "Flashlight" }) }
        val malicious = """{"action":"MALICIOUS","app_name":"Flashlight","app_package_name":"$APP","is_broadcast":false,
            "message":"m","timestamp":1,"title":"Malware","reason":"trojan","category":"malware","display":true}"""
        push("action" to "verdict", "title" to "Malware found", "message" to "Flashlight steals data", "data" to malicious)
        // Unpaid, the app's name in the text is replaced by the this_app string: "Flashlight
        // steals data" becomes this_app + " steals data".
        assertEquals(app.getString(R.string.this_app) + " steals data", runUntil { notified("Malware found") }.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("malware", verdict()!!.malCategory)
        runUntil { verdict()!!.takeIf { it.isMalicious } }

        BillingClient.setPurchased(app, "pda_subs_six_month")
        // The service is created but not started until silent reads true, so this message is
        // handled in the paid state and keeps the app's name.
        val paid = Robolectric.buildService(FcmMessagesService::class.java, message("action" to "verdict",
            "title" to "Malware again", "message" to "Flashlight steals data", "data" to malicious)).create()
        runUntil { paid.get().silent.takeIf { it } }
        paid.startCommand(0, 1)
        assertEquals("Flashlight steals data", runUntil { notified("Malware again") }.extras.getString(Notification.EXTRA_TEXT))

        // A false positive for the app removes its stored verdict.
        push("action" to "FALSE_POSITIVE_APP", "app_package_name" to APP)
        runUntil { true.takeIf { verdict() == null } }

        // A rule and an endpoint for ads.example are seeded; the host false-positive message,
        // whose list is a JSON array, must delete both.
        runBlocking(Dispatchers.IO) {
            get<FirewallDao>().updateRule(FirewallRule("ads.example", 1, 1L, false, true, false, false, false))
            get<BrowserEndPointDao>().insert(BrowserEndPoint("ads.example", 1, 1))
        }
        push("action" to "FALSE_POSITIVE_HOST", "false_positive_list" to "[\"ads.example\"]")
        runUntil { true.takeIf { count("FirewallRule") + count("BrowserEndPoint") == 0 } }

        // A new-token event must reach the server, whose record for the stored user id ends up
        // with fcm-2.
        Robolectric.buildService(FcmMessagesService::class.java,
            Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-2")).create().startCommand(0, 1)
        runUntil { server.user(prefs.getInt("USER_ID", -1))!!.fcmToken?.takeIf { it == "fcm-2" } }
    }

    /**
     * Reads the title of every row the list currently shows.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_title).text.toString() }

    @Test fun tabsListTheirLogsClearAndMarkHandled() {
        // The three rows differ in source and action. Tab 0 must show the firewall row, tab 1 the
        // announcement and tab 2 the news.
        log("Ads blocked", "FIREWALL", "FIREWALL_WEB_GUARD")
        log("New version", "SERVER", "ANNOUNCEMENT")
        log("Threat report", "SERVER", "NEWS")
        val activity = NavHostTestActivity.start(R.id.notificationFragment)
        val fragment = activity.fragment as NotificationFragment
        val list = fragment.binding.list
        assertEquals(listOf("Ads blocked"), runUntil { rows(list).takeIf { it.isNotEmpty() } })
        fragment.binding.tabs.getTabAt(2)!!.select()
        assertEquals(listOf("Threat report"), runUntil { rows(list).takeIf { it == listOf("Threat report") } })
        fragment.binding.tabs.getTabAt(1)!!.select()
        runUntil { rows(list).takeIf { it == listOf("New version") } }
        // Tapping the title clears the open tab, here the announcement tab.
        fragment.binding.title.performClick()
        runUntil { rows(list).takeIf { it.isEmpty() } }

        fragment.binding.tabs.getTabAt(0)!!.select()
        runUntil { rows(list).takeIf { it == listOf("Ads blocked") } }
        // Reads ItemTouchHelper's private mCallback field through reflection, taking the helper to
        // be the list's first decoration. onSwiped is then called directly instead of performing a
        // swipe gesture.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(list.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        swipe.onSwiped(list.getChildViewHolder(list.getChildAt(0)), ItemTouchHelper.RIGHT)
        // A swiped row stays logged, and its hasActionPreformed becomes 1.
        runUntil { logged("FIREWALL_WEB_GUARD", "Ads blocked").takeIf { handled("Ads blocked") } }
        // The cleared announcement is deleted, while the news row in the other tab is left.
        assertEquals(null, logged("ANNOUNCEMENT", "New version"))
        assertEquals(1, logged("NEWS", "Threat report"))
    }

    /**
     * Reads hasActionPreformed of the first row with that title.
     */
    private fun handled(title: String) = AppDatabase.INSTANCE!!.openHelper.readableDatabase
        .query("select hasActionPreformed from NotificationLog where title = ?", arrayOf(title)).use { it.moveToFirst(); it.getInt(0) == 1 }

    @Test fun tappingAnAlertOpensItsReportOnlyWhenPaid() {
        log("Ads blocked", "FIREWALL", "FIREWALL_WEB_GUARD")
        val activity = NavHostTestActivity.start(R.id.notificationFragment)
        var list = (activity.fragment as NotificationFragment).binding.list
        // Unpaid, tapping the firewall alert leads to settings.
        runUntil { list.getChildAt(0) }.performClick()
        assertEquals(R.id.settingsFragment, activity.navController.currentDestination!!.id)

        activity.navController.popBackStack()
        BillingClient.setPurchased(app, "pda_subs_six_month")
        // After the purchase, waits until the fragment reports subscribed, and reads its list
        // again before tapping.
        val fragment = runUntil { (activity.fragment as? NotificationFragment)?.takeIf { it.subscribed } }
        list = fragment.binding.list
        runUntil { list.getChildAt(0) }.performClick()
        // Paid, the same tap opens the blocked-traffic report.
        assertEquals(R.id.blockTrafficFragment, activity.navController.currentDestination!!.id)
    }

    @Test fun switchesTurnCategoriesOff() {
        val activity = NavHostTestActivity.start(R.id.notificationSettingFragment)
        val binding = (activity.fragment as NotificationSettingFragment).binding
        // The sixth switch writes SCAN_NOTIFICATION false; the default true in the check means the
        // key must have been written.
        binding.sixth.switchButton.performClick()
        assertFalse(prefs.getBoolean("SCAN_NOTIFICATION", true))
        val hashes = """[{"file_hash":"44d88612fea8a8f36de82e1278abb02f","hash_type":"md5","health":0,"categories":["eicar"],"sub_categories":[],"score":100}]"""
        push("action" to "deep_scan", "title" to "Deep scan off", "message" to "1 infected file", "file_hashes" to hashes)
        binding.sixth.switchButton.performClick()
        push("action" to "deep_scan", "title" to "Deep scan on", "message" to "1 infected file", "file_hashes" to hashes)
        runUntil { notified("Deep scan on") }
        // push waits for each message to be handled, so the deep scan sent while the switch was
        // off is already final when its absence is checked.
        assertEquals(null, notified("Deep scan off"))
        // For the news and announcement switches, a message sent while off is still logged under
        // its upper-cased action but not notified.
        for ((switch, action) in listOf(binding.fifth.switchButton to "news", binding.third.switchButton to "announcement")) {
            switch.performClick()
            push("action" to action, "title" to "$action off", "message" to "m")
            switch.performClick()
            push("action" to action, "title" to "$action on", "message" to "m")
            runUntil { notified("$action on") }
            runUntil { logged(action.uppercase(), "$action off") }
            assertEquals(null, notified("$action off"))
        }

        // Blocking all notifications keeps the message logged but posts nothing, even though the
        // scan switch is back on.
        binding.second.switchView.performClick()
        assertTrue(prefs.getBoolean("BLOCK_ALL_NOTIFICATION", false))
        push("action" to "deep_scan", "title" to "Deep scan blocked", "message" to "1 infected file", "file_hashes" to hashes)
        runUntil { logged("DEEP_SCAN", "Deep scan blocked") }
        assertEquals(null, notified("Deep scan blocked"))
    }

    @Test fun newsPageOpensFromTheDrawer() {
        val main = Robolectric.buildActivity(MainActivityV4::class.java).setup()
        // The drawer's second panel must start NewsActivity, which is then built from the recorded
        // intent.
        main.get().findViewById<View>(R.id.second_panel).performClick()
        val started = shadowOf(main.get()).nextStartedActivity
        assertEquals(NewsActivity::class.java.name, started.component!!.className)
        val news = Robolectric.buildActivity(NewsActivity::class.java, started).setup()
        // The WebView must load the news_url string, and the back button finishes the activity.
        assertEquals(app.getString(R.string.news_url), shadowOf(news.get().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        news.get().findViewById<View>(R.id.back).performClick()
        assertTrue(news.get().isFinishing)
        // The news activity is torn down as well, so it does not outlive the test.
        news.pause().stop().destroy()
        main.pause().stop().destroy() // its walkthrough request listener would answer a later test's
    }

    private companion object {
        /**
         * The package used for the verdicts and for every seeded notification log row.
         */
        const val APP = "com.example.flashlight"
    }
}
