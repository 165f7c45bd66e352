/*
 * Robolectric tests for the insecure-traffic screen in its two modes, chosen by the "toShow"
 * argument that open passes through NavHostTestActivity. Each test seeds rows through DAOs
 * resolved from Koin on the IO dispatcher, then opens the screen. It clicks rows that row finds by
 * polling through runUntil, and checks the stored result with raw SQL through rows. The test class
 * relies on an order of steps: the server is started when the instance is built, setUp closes
 * leftover databases before registerUser, and tearDown hands the same server to tearDownApp.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dao.BlockRuleDao
import app.dao.BrowserEndPointDao
import app.dao.FirewallDao
import app.dao.PermissionDao
import app.dao.SafeBrowsingLogDao
import app.db.AppInfo
import app.db.BrowserEndPoint
import app.db.FirewallLogs
import app.db.FirewallRule
import app.db.SafeBrowsingLog
import com.android.billingclient.api.BillingClient
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.closeDatabases
import com.lanrivel.privacydefender.database.AppDatabase
import com.lanrivel.privacydefender.registerUser
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.tearDownApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Insecure traffic and the web guard log, on the screen the app opens for them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class InsecureTrafficFragmentTest {
    /**
     * Started as the instance is built, so it exists before setUp runs; the same server is passed
     * to tearDownApp.
     */
    private val server = startServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One timestamp shared by every seeded rule and log row in a test.
     */
    private val now = System.currentTimeMillis()

    /**
     * Resolves a dependency from Koin's global container by its reified type, so a DAO is reached
     * as get<FirewallDao>().
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before fun setUp() {
        closeDatabases() // left open by an earlier test class
        registerUser()
    }

    @After fun tearDown() = tearDownApp(server)

    /**
     * Starts the host at insecureTrafficFragment with the given mode and a null sensor argument,
     * and returns the NavHostFragment.
     */
    private fun open(toShow: String) = NavHostTestActivity.start(R.id.insecureTrafficFragment, "toShow" to toShow, "sensor" to null).host

    /**
     * Yields null until the primary navigation fragment is an InsecureTrafficFragment with a view.
     * It is re-read after each navigation, because the view seen before a back-navigation may have
     * been replaced.
     */
    private fun NavHostFragment.screen(): View = runUntil { (childFragmentManager.primaryNavigationFragment as? InsecureTrafficFragment)?.view }

    /** The first row of [list] once it shows [count] rows whose [id] view reads [text]. */
    private fun row(list: RecyclerView, count: Int, id: Int, text: String) = runUntil {
        // Gives null both while the child count differs and while the first row's text differs.
        // After a row is removed, row(list, 2, …) therefore waits for the list to shrink, not only
        // for the text.
        list.takeIf { it.childCount == count }?.getChildAt(0)?.takeIf { it.findViewById<TextView>(id)?.text == text }
    }

    /**
     * Runs raw SQL on the Room database and turns each row into its columns joined by "|". For
     * example, isUserDefined 0 and apiStatus 0 become "0|0".
     */
    private fun rows(sql: String): List<String> {
        val cursor = get<AppDatabase>().openHelper.readableDatabase.query(sql)
        // cursor.use closes the cursor even if reading a column throws.
        return cursor.use { c -> List(c.count) { c.moveToPosition(it); (0 until c.columnCount).joinToString("|") { i -> c.getString(i) } } }
    }

    @Test fun appsWithInsecureTrafficAndADomainBlockedOnlyWhenPaid() {
        runBlocking(Dispatchers.IO) {
            // The uid 10123 ties this app to the first field of both log rows below.
            get<PermissionDao>().insert(AppInfo().apply { uid = 10123; packageName = "com.example.browser"; label = "Browser" })
            // This is the rule's starting state, with 0 and every flag false; the "0|0" asserted
            // later must still be there after the unpaid click.
            get<FirewallDao>().updateRule(FirewallRule("plain.example", 0, now, false, false, false, false, false))
            // One connection on port 80 and one on 443 for the same app. The expanded card must
            // show plain.example first, and the list must keep a single app row.
            get<SafeBrowsingLogDao>().insert(FirewallLogs(10123, "192.0.2.1", 80, 6, false, null, "", now, "plain.example"))
            get<SafeBrowsingLogDao>().insert(FirewallLogs(10123, "192.0.2.2", 443, 6, false, null, "", now, "secure.example"))
        }
        val host = open("INSECURE")
        // Looks the list up again on every call, since the screen is rebuilt after the paywall is
        // popped.
        fun blockFirstDomain() {
            val list = host.screen().findViewById<RecyclerView>(R.id.insecureRecycler)
            row(list, 1, R.id.app_name, "Browser").findViewById<View>(R.id.card_root).performClick()
            row(list, 1, R.id.blocked_domain, "plain.example").performClick()
        }

        blockFirstDomain()
        // Without a purchase, tapping the domain navigates to the payment screen and does not
        // block.
        assertEquals(R.id.paymentDetailsFragment, host.navController.currentDestination!!.id)
        // Waits until the paywall has replaced the screen as primary fragment, so the unchanged
        // rule is read only after the click has been handled.
        runUntil { host.childFragmentManager.primaryNavigationFragment?.takeIf { it !is InsecureTrafficFragment } } // the paywall
        assertEquals(listOf("0|0"), rows("select isUserDefined, apiStatus from FirewallRule where domain = 'plain.example'"))

        // Marks the six-month subscription as bought for the app before returning to the screen.
        BillingClient.setPurchased(app, "pda_subs_six_month")
        host.navController.popBackStack()
        // A checked instance_blocking switch is the sign that the rebuilt screen shows the paid
        // state, and it must be seen before the second click.
        runUntil { host.screen().findViewById<SwitchCompat>(R.id.instance_blocking).isChecked.takeIf { it } }
        blockFirstDomain()
        // After the paid click, the rule is stored as user defined with apiStatus 3, and the
        // screen stays where it was.
        runUntil { rows("select isUserDefined, apiStatus from FirewallRule where domain = 'plain.example'").takeIf { it == listOf("1|3") } }
        assertEquals(R.id.insecureTrafficFragment, host.navController.currentDestination!!.id)
    }

    @Test fun webGuardLogListsBlockedSitesToAllowRemoveOrClear() {
        runBlocking(Dispatchers.IO) {
            // Each URL is stored twice: as a BrowserEndPoint numbered 1 to 3 by position, and as a
            // SafeBrowsingLog row flagged 1 at now.
            listOf("https://malware.example/", "https://adult.example/", "https://login-verify.example/").forEachIndexed { i, url ->
                get<BrowserEndPointDao>().insert(BrowserEndPoint(url, 1, i + 1))
                get<BlockRuleDao>().insertRule(SafeBrowsingLog(url, 1, now))
            }
        }
        val screen = open("WEB_GUARD").screen()
        val list = screen.findViewById<RecyclerView>(R.id.insecureRecycler)
        val count = screen.findViewById<View>(R.id.list_header).findViewById<TextView>(R.id.valueText)
        // The header count is trimmed before it is compared; the wait ends once it reads "3".
        assertEquals("3", runUntil { count.text.toString().trim().takeIf { it == "3" } })

        // Allow on the first row removes it, so the next lookup waits for two rows with
        // adult.example first.
        row(list, 3, R.id.tvUrl, "https://malware.example/").findViewById<View>(R.id.btnAllowContainer).performClick()
        row(list, 2, R.id.tvUrl, "https://adult.example/").findViewById<View>(R.id.btnRemoveContainer).performClick()
        row(list, 1, R.id.tvUrl, "https://login-verify.example/")
        // Allowed and removed sites both stay in the log with isBlockedByApi 0, and only the
        // untouched site keeps 1; ordering by id gives insertion order.
        assertEquals(
            listOf("https://malware.example/|0", "https://adult.example/|0", "https://login-verify.example/|1"),
            rows("select url, isBlockedByApi from SafeBrowsingLog order by id")
        )

        // Tapping the filter value opens a confirm dialog, and its positive button clears the
        // list.
        screen.findViewById<View>(R.id.list_filter).findViewById<View>(R.id.valueText).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { list.takeIf { it.childCount == 0 } }
        // Clearing empties BrowserEndPoint but keeps all three log rows, each with its flag reset
        // to 0.
        assertEquals(emptyList<String>(), rows("select queryString from BrowserEndPoint"))
        assertEquals(listOf("0", "0", "0"), rows("select isBlockedByApi from SafeBrowsingLog"))
    }
}
