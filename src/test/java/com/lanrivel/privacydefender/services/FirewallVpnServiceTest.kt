/*
 * Runs the firewall VPN service under Robolectric and checks what it decides for connections that
 * the tunnel hands on. ShadowVpnBuilder makes establish return a descriptor over a temporary file,
 * and ShadowConnectionOwner reports uid 10123 as the owner of every connection, which matches the
 * browser AppInfo inserted in setUp. The test starts the VPN through FirewallVpnManager and
 * connects to ads hosts three times: before a subscription is marked purchased, after it, and
 * after the ads preference is turned off. It then stops the VPN and checks that the tunnel is
 * gone. Every connect blocks the test thread on the IO dispatcher until the decision returns.
 */
package com.lanrivel.privacydefender.services

import android.app.Notification
import android.app.NotificationManager
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import app.dao.FirewallDao
import app.dao.PermissionDao
import app.db.AppInfo
import com.android.billingclient.api.BillingClient
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.closeDatabases
import com.lanrivel.privacydefender.registerUser
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.tearDownApp
import intra.Tunnel
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowVpnService

/** The device's side of a VPN that Robolectric lacks: the builder gives a tun descriptor. */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    /**
     * The builder being shadowed; each add method returns it, so the real fluent chaining keeps
     * working.
     */
    @RealObject lateinit var builder: VpnService.Builder
    @Implementation fun addAddress(address: String, prefixLength: Int) = builder
    @Implementation fun addRoute(address: String, prefixLength: Int) = builder
    @Implementation fun addDnsServer(address: String) = builder
    @Implementation fun addDisallowedApplication(packageName: String) = builder
    /**
     * A read-write descriptor on a fresh temp file, so establish never returns null and the
     * service gets an open file descriptor.
     */
    @Implementation fun establish(): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
}

/** The device knows which app owns a connection: here the app of uid 10123 opens every one. */
@Implements(ConnectivityManager::class)
class ShadowConnectionOwner : ShadowConnectivityManager() {
    /**
     * Ignores the protocol and both addresses, so every connection is attributed to uid 10123.
     */
    @Implementation fun getConnectionOwnerUid(protocol: Int, local: InetSocketAddress, remote: InetSocketAddress) = 10123
}

/** The firewall VPN turned on and off, and its decision on a connection to an ads domain. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class, ShadowConnectionOwner::class])
class FirewallVpnServiceTest {
    private val server = startServer()
    private val app = RuntimeEnvironment.getApplication() as PrivacyDefender
    private lateinit var prefs: SharedPreferences

    @Before fun setUp() {
        closeDatabases() // left open by an earlier test class
        prefs = GlobalContext.get().get()
        registerUser()
        // uid 10123 ties this row to the owner that ShadowConnectionOwner reports, so the firewall
        // can link each connection to this app.
        val browser = AppInfo().apply { uid = 10123; packageName = "com.example.browser"; label = "Browser"; category = "store" }
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<PermissionDao>().insert(browser) }
    }

    @After fun tearDown() = tearDownApp(server)

    /**
     * Attaches a no-op forever-observer on the first call so the LiveData becomes active; the
     * hasObservers check keeps later calls from stacking observers.
     */
    private fun <T> LiveData<T>.current(): T? { if (!hasObservers()) observeForever {}; return value }

    /** A connection of the browser to [host], as the tunnel hands it on; true when it goes through. */
    private fun connect(host: String) = runBlocking(Dispatchers.IO) {
        // Protocol 6 is TCP; the call passes a source, a port-443 destination and the host name,
        // and Tunnel.current must be non-null here because the service has started.
        Tunnel.current!!.connect(6, "10.111.222.1", 40000, "142.250.1.1", 443, host)
    }

    /**
     * Counts posted notifications whose text mentions host; notifications without text are never
     * counted.
     */
    private fun notified(host: String) = shadowOf(app.getSystemService(NotificationManager::class.java))
        .allNotifications.count { it.extras.getString(Notification.EXTRA_TEXT)?.contains(host) == true }

    @Test fun firewallBlocksAdsForSubscribersOnly() {
        // A null prepare result means no consent dialog is needed, so start goes straight to
        // starting the service.
        ShadowVpnService.setPrepareResult(null) // the user's consent is given: home starts the VPN at once
        assertNull(VpnService.prepare(app))
        FirewallVpnManager().start(app)
        val intent = shadowOf(app).nextStartedService
        assertEquals(FirewallVpnService::class.java.name, intent.component!!.className)
        // startCommand(0, 1) delivers the captured intent with flags 0 and start id 1; after that
        // the manager must report WORKING.
        val service = Robolectric.buildService(FirewallVpnService::class.java, intent).create().startCommand(0, 1).get()
        assertEquals(FirewallVpnService.State.WORKING, FirewallVpnManager().vpnState.state)
        assertTrue(service.isRunning())

        // Without a purchase the ads host goes through and no notification is raised, even though
        // its firewall rule is already marked as ads.
        assertTrue(connect("ad.doubleclick.net"))
        val firewallDao: FirewallDao = GlobalContext.get().get()
        assertTrue(runBlocking(Dispatchers.IO) { firewallDao.getRuleByDomain("ad.doubleclick.net") }!!.isAds)
        assertEquals(0, notified("ad.doubleclick.net"))

        // After the purchase, the lambda yields null while connect still returns true, so it is
        // retried until the subscription takes effect and the first ads host is refused.
        BillingClient.setPurchased(app, "pda_subs_six_month")
        runUntil { if (connect("ad.doubleclick.net")) null else true }
        assertFalse(connect("pagead.googlesyndication.com"))
        // The second ads host is refused at once and produces exactly one notification naming it.
        assertEquals(1, runUntil { notified("pagead.googlesyndication.com").takeIf { it > 0 } })
        val adsBlocked = firewallDao.getAdsCount() as LiveData<Int>
        // Two refused connections, so the ads count is expected to reach 2; takeIf gives null for
        // any lower intermediate value.
        assertEquals(2, runUntil { adsBlocked.current()?.takeIf { it > 1 } })

        // commit writes synchronously, so the very next connect already sees ads blocking turned
        // off.
        prefs.edit().putBoolean("ads_status", false).commit()
        assertTrue(connect("pagead.googlesyndication.com"))

        // Stopping is checked four ways: the stop intent, the running flag, the cleared tunnel
        // reference and the service having stopped itself.
        FirewallVpnManager().stop(app)
        assertEquals(FirewallVpnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(service.isRunning())
        assertNull(Tunnel.current)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
