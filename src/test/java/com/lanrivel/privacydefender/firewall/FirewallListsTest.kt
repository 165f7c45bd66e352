/*
 * Checks the firewall's list screens against rows seeded before each test: one app with uid 10123,
 * a blocked ads domain with two blocked connections, and a domain at apiStatus 3 with one allowed
 * connection. Each test opens one navigation destination with its arguments, acts on the first
 * row, then polls the database through FirewallDao, or through FirewallVpnRepository, until the
 * change lands. whiteListed answers through the repository's own rule lookup, so the tests check
 * what that lookup returns as well as what the list shows.
 */
package com.lanrivel.privacydefender.firewall

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dao.FirewallDao
import app.dao.PermissionDao
import app.dao.SafeBrowsingLogDao
import app.db.AppInfo
import app.db.FirewallLogs
import app.db.FirewallRule
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.closeDatabases
import com.lanrivel.privacydefender.newUI.ui.blockTraffic.BlockAppsFragment
import com.lanrivel.privacydefender.newUI.ui.blockTraffic.BlockTrafficFragment
import com.lanrivel.privacydefender.reposotries.FirewallVpnRepository
import com.lanrivel.privacydefender.publishNetworkStats
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.tearDownApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The firewall's lists: block lists, apps per domain, white list, data usage. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class FirewallListsTest {
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    /**
     * Lazy, so the DAO is fetched only on first use, which in setUp comes after closeDatabases.
     */
    private val rules by lazy { get<FirewallDao>() }
    /** The service's lookups of an app and of a domain's rules. */
    private val lookup by lazy { get<FirewallVpnRepository>() }

    @Before fun setUp() {
        closeDatabases() // left open by an earlier test class
        val now = System.currentTimeMillis()
        runBlocking(Dispatchers.IO) {
            get<PermissionDao>().insert(AppInfo().apply { uid = 10123; packageName = "com.example.browser"; label = "Browser"; category = "store" })
            // apiStatus 1 with isAds marks the blocked ads rule; apiStatus 3 is the state that
            // whiteListed reports as white-listed in these tests.
            rules.updateRule(FirewallRule("ads.example", 1, now, false, true, false, false, false))
            rules.updateRule(FirewallRule("trusted.example", 3, now, false, false, false, false, false))
            // The two blocked logs give ads.example the count "2" that the rows and the panel
            // show; trusted.example gets one unblocked log.
            repeat(2) { get<SafeBrowsingLogDao>().insert(FirewallLogs(10123, "192.0.2.1", 443, 6, true, "ads", "", now, "ads.example")) }
            get<SafeBrowsingLogDao>().insert(FirewallLogs(10123, "192.0.2.2", 443, 6, false, null, "", now, "trusted.example"))
        }
    }

    @After fun tearDown() = tearDownApp()

    private fun open(destination: Int, vararg args: Pair<String, String?>) = NavHostTestActivity.start(destination, *args).host

    private fun NavHostFragment.current(): Fragment = childFragmentManager.primaryNavigationFragment!!

    /**
     * Waits until exactly count rows are attached, then returns the first one; the takeIf keeps
     * the loop polling while the count differs.
     */
    private fun RecyclerView.row(count: Int) = runUntil { takeIf { childCount == count }?.getChildAt(0) }

    private fun rule(domain: String) = runBlocking(Dispatchers.IO) { rules.getRuleByDomain(domain) }

    /**
     * A non-null rule from the repository counts as white-listed.
     */
    private fun whiteListed(domain: String) = runBlocking(Dispatchers.IO) { lookup.getFirewallRule(domain) } != null

    /**
     * Takes the most recently shown dialog as an AppCompat AlertDialog and presses its positive
     * button to confirm.
     */
    private fun confirmDialog() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test fun adsBlockListCountsTheBlockedConnectionsAndADomainIsUnblocked() {
        val host = open(R.id.blockTrafficFragment, "toShow" to "APP_TRAFFIC", "appName" to null)
        val binding = (host.current() as BlockTrafficFragment).getFragmentBinding()!!
        val row = binding.list.row(1)
        assertEquals("ads.example", row.findViewById<TextView>(R.id.tvDomain).text)
        assertEquals("2", row.findViewById<TextView>(R.id.tvCount).text.trim())
        // The panel title fills in later than the list, so it is polled until non-empty.
        assertEquals("2", runUntil { binding.includedPanel.titleText.text.toString().trim().takeIf { it != "" } })

        // Unblocking moves the rule to apiStatus 3 and clears isAds; the row then leaves the list.
        row.findViewById<View>(R.id.foreground_view).performClick()
        runUntil { rule("ads.example")?.takeIf { it.apiStatus == 3 } }
        assertFalse(rule("ads.example")!!.isAds)
        assertTrue(whiteListed("ads.example"))
        runUntil { binding.list.takeIf { it.childCount == 0 } }
    }

    @Test fun appsThatReachedADomainAndItsUnblocking() {
        val host = open(R.id.blockTrafficFragment, "toShow" to "APP_TRAFFIC", "appName" to null)
        val list = (host.current() as BlockTrafficFragment).getFragmentBinding()!!.list
        // Opening a domain's card leads to BlockAppsFragment, whose single row is the Browser app
        // with its 2 connections.
        list.row(1).findViewById<View>(R.id.card_root).performClick()
        val apps = runUntil { host.current() as? BlockAppsFragment }.requireView().findViewById<RecyclerView>(R.id.list_view)
        val app = apps.row(1)
        assertEquals("Browser", app.findViewById<TextView>(R.id.appName).text)
        assertEquals("2", app.findViewById<TextView>(R.id.count).text)

        // After the unblock is confirmed, navigation returns to blockTrafficFragment.
        host.requireView().findViewById<View>(R.id.unblock_btn).performClick()
        confirmDialog()
        runUntil { rule("ads.example")?.takeIf { it.apiStatus == 3 } }
        assertTrue(whiteListed("ads.example"))
        assertEquals(R.id.blockTrafficFragment, host.navController.currentDestination!!.id)
    }

    @Test fun whiteListedUrlIsReblockedOrClearedAndAnAppIsWhiteListed() {
        val host = open(R.id.whiteListFragment, "toShow" to "URL_WHITE_LIST")
        val urls = host.requireView().findViewById<RecyclerView>(R.id.usageRecycler)
        val url = urls.row(1)
        assertEquals("trusted.example", url.findViewById<TextView>(R.id.label).text)
        url.findViewById<View>(R.id.addToBlockButton).performClick()
        // Re-blocking from the white list makes the rule user-defined, and the repository no
        // longer returns it.
        runUntil { rule("trusted.example")?.takeIf { it.isUserDefined } }
        assertFalse(whiteListed("trusted.example"))

        // Puts the domain back at apiStatus 3 directly, so the clear button has a white-listed row
        // to act on; row(1) waits for that row to reappear.
        runBlocking(Dispatchers.IO) { rules.insertRule(3, "trusted.example", false, false, false, false) }
        urls.row(1).findViewById<View>(R.id.clearButton).performClick()
        // Clearing resets apiStatus to 0, and the emptied list shows the domain is gone.
        runUntil { rule("trusted.example")?.takeIf { it.apiStatus == 0 } }
        assertFalse(whiteListed("trusted.example"))
        runUntil { urls.takeIf { it.childCount == 0 } }

        // The second tab lists apps in the same RecyclerView, so urls is reused.
        host.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.whiteListTab).getTabAt(1)!!.select()
        val switch = urls.row(1).findViewById<SwitchCompat>(R.id.app_switch)
        assertFalse(lookup.getAppInfo(10123)!!.isWhiteListed)
        // Marks the switch as pressed, as a touch would, before the click.
        switch.isPressed = true
        switch.performClick()
        confirmDialog()
        runUntil { lookup.getAppInfo(10123)!!.isWhiteListed.takeIf { it } }
    }

    @Test fun dataUsageRowsAndAnAppBlockedOnWifiForTheServiceLookup() {
        // Publishes the network stats that the data usage rows are built from.
        publishNetworkStats()
        val host = open(R.id.usageAccessFragment, "toShow" to "USAGE_ACCESS", "appName" to null,
            "packageName" to null, "sensor" to null, "sensorUsageCount" to null)
        val row = host.requireView().findViewById<RecyclerView>(R.id.usageRecycler).row(1)
        assertEquals("Browser", row.findViewById<TextView>(R.id.tv_app_name).text)
        assertFalse(lookup.getAppInfo(10123)!!.blockWifi)
        // The primary toggler sets only blockWifi; blockData stays false.
        row.findViewById<View>(R.id.iv_primary_toggler).performClick()
        runUntil { lookup.getAppInfo(10123)!!.blockWifi.takeIf { it } }
        assertFalse(lookup.getAppInfo(10123)!!.blockData)
    }
}
