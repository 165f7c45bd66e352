/*
 * Runs the firewall tunnel and answers its question about each connection. onStartCommand creates
 * and starts the adapter under the service's lock when none exists, while stopVpn and onDestroy
 * close it. FirewallVpnManager is given the service and its State. The subscription status arrives
 * through a flow collected on the IO scope and is read by block on the tunnel's thread. A
 * connection is resolved to its owner uid and app; its domain is counted and classified, and the
 * decision is logged when the app is known.
 */
package com.lanrivel.privacydefender.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.VpnService
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.db.FirewallLogs
import app.db.FirewallRule
import app.firewall.rule.VpnAppInfo
import app.net.ConnectionOwnerResolver
import app.util.DeviceUtils
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.net.go.GoVpnAdapter
import com.lanrivel.privacydefender.reposotries.FirewallVpnRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import protect.Blocker

/**
 * The firewall: a local VPN. Its tunnel (GoVpnAdapter) asks this service, as its Blocker, about
 * each new connection: the app is found from the connection's owner uid, the domain's rule from
 * the database or, for a domain not classified yet, from the server. Blocking is for subscribers
 * only; every connection is logged and counted per app and domain.
 */
class FirewallVpnService : VpnService(), Blocker {

    /**
     * NEW at creation, WORKING once a tunnel exists, FAILING when none could be made.
     */
    enum class State { NEW, WORKING, FAILING }

    private val firewallVpnRepository: FirewallVpnRepository by inject()
    private val prefs: SharedPreferences by inject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var vpnAdapter: GoVpnAdapter? = null

    /**
     * Written through updatePaymentStatus and read on the tunnel's thread. It stays false until
     * the first non-null purchase result arrives.
     */
    @Volatile
    private var paymentStatus = false

    override fun onCreate() {
        super.onCreate()
        FirewallVpnManager().setService(this)
        FirewallVpnManager().setState(State.NEW)
        // Until this flow delivers, paymentStatus is false, so blockingRule classifies connections
        // but drops none.
        scope.launch {
            (application as PrivacyDefender).appContainer.billingRepository.checkPurchased()
                .filterNotNull().collect(PaymentStatusCollector(this@FirewallVpnService))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        // The lock keeps two quick start commands from creating two adapters; stopVpn is
        // @Synchronized on the same object.
        synchronized(this) {
            if (vpnAdapter == null) {
                // Null when the system gives no tun interface: the service then stays FAILING and
                // tries again on its next start command.
                vpnAdapter = GoVpnAdapter.create(this)
                vpnAdapter?.start()
                FirewallVpnManager().setState(if (vpnAdapter?.tunnel != null) State.WORKING else State.FAILING)
            }
        }
        return START_STICKY
    }

    /**
     * VpnService.Builder is an inner class and needs a service instance, so it is handed out here.
     */
    fun newBuilder(): Builder = Builder()

    /**
     * Running means a tunnel exists, not merely that the service is alive.
     */
    fun isRunning(): Boolean = vpnAdapter?.tunnel != null

    fun updatePaymentStatus(paid: Boolean) {
        paymentStatus = paid
    }

    @Synchronized
    fun stopVpn(removeNotification: Boolean) {
        vpnAdapter?.close()
        vpnAdapter = null
        // DETACH leaves the notification up after leaving the foreground; REMOVE takes it down.
        stopForeground(if (removeNotification) STOP_FOREGROUND_REMOVE else STOP_FOREGROUND_DETACH)
        stopSelf()
    }

    override fun onDestroy() {
        // After stopVpn, vpnAdapter is already null and this close does nothing.
        vpnAdapter?.close()
        vpnAdapter = null
        scope.cancel()
        FirewallVpnManager().setService(null)
        super.onDestroy()
    }

    /** Called by the tunnel on its own thread for each new connection; true drops it. */
    override fun block(
        protocol: Int, sourceIp: String, sourcePort: Int,
        destinationIp: String, destinationPort: Int, domain: String
    ): Boolean {
        val uid = ConnectionOwnerResolver(this)
            .getConnectionOwnerUid(protocol, sourceIp, sourcePort, destinationIp, destinationPort)
        // A connection whose uid has no stored app is let through and isn't logged.
        val app = firewallVpnRepository.getAppInfo(uid) ?: return false
        // runBlocking holds the tunnel's thread until the rule, and any server lookup it needs, is
        // settled.
        val blockedByRule = runBlocking { blockingRule(app, uid, domain, destinationPort) }
        // The rule's name, when there is one, is logged as the reason, and its presence marks the
        // entry blocked.
        firewallVpnRepository.insertFirewallLogs(
            FirewallLogs(uid, destinationIp, destinationPort, protocol, blockedByRule != null,
                blockedByRule, "", System.currentTimeMillis(), domain)
        )
        return blockedByRule != null
    }

    /**
     * The name of the rule that drops the connection, or null when it goes through. A domain with
     * no rule, or with apiStatus 0 (taken off the white list), is classified by the server and its
     * rule stored with apiStatus 1; apiStatus 3 is the white list.
     */
    private suspend fun blockingRule(app: VpnAppInfo, uid: Int, domain: String, port: Int): String? {
        // Counting comes before the payment check, so domains are counted for every user.
        val perAppData = firewallVpnRepository.getPerAppData(uid, domain)
        firewallVpnRepository.saveDomainCount(domain, uid, System.currentTimeMillis(), perAppData)
        var rule = firewallVpnRepository.getVpnRule(domain)
        // An empty domain is never sent to the server.
        if (domain.isNotEmpty() && (rule == null || rule.apiStatus == 0)) {
            // A null response leaves rule as it was, which may still be null.
            val response = firewallVpnRepository.apiCallAndRecordData(app, uid, domain, paymentStatus)
            if (response != null) {
                firewallVpnRepository.updateRule(
                    FirewallRule(domain, 1, System.currentTimeMillis(), response.isMalicious,
                        response.isAds, response.isPhishing, response.isAdult, rule?.isUserDefined == true)
                )
                rule = firewallVpnRepository.getVpnRule(domain)
            }
        }
        // Non-subscribers are classified and logged but never blocked.
        if (!paymentStatus) return null
        val onWifi = isOnWifi()
        // The per-network switch comes before the white list. With blockWifi true on Wi-Fi, every
        // connection of the app is dropped with reason "wifi".
        if (if (onWifi) app.blockWifi else app.blockData) return if (onWifi) "wifi" else "mobile_data"
        // A whitelisted app, or a domain found by getFirewallRule, goes through.
        if (app.isWhiteListed || firewallVpnRepository.getFirewallRule(domain) != null) return null
        if (perAppData?.toBlock == true) return "app"
        // The order decides the reason: a rule that is both malicious and adult is reported as
        // "malicious". The malious_status pref also gates phishing. "insecure" is off by default
        // and is reached only when the domain has a rule.
        return when {
            rule == null -> null
            rule.isUserDefined -> "user"
            rule.isMalicious && prefs.getBoolean("malious_status", true) -> "malicious"
            rule.isPhishing && prefs.getBoolean("malious_status", true) -> "phishing"
            rule.isAdult && prefs.getBoolean("adult_status", true) -> "adult"
            rule.isAds && prefs.getBoolean("ads_status", true) -> "ads"
            port == 80 && prefs.getBoolean("insecure_status", false) -> "insecure"
            else -> null
        }
    }

    private fun isOnWifi(): Boolean {
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        // No active network, or no capabilities, counts as not Wi-Fi, so blockData applies.
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    private fun startForegroundNotification() {
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(
            NotificationChannel("Firewall", getString(R.string.fire_wall), NotificationManager.IMPORTANCE_LOW)
        )
        val notification = NotificationCompat.Builder(this, "Firewall")
            .setOngoing(true)
            .setContentTitle(getString(R.string.firewall_title))
            .setContentText(getString(R.string.string_7f1301de))
            .setSmallIcon(DeviceUtils.getAppIconResId())
            .setColor(ContextCompat.getColor(this, R.color.mainAppColor))
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
        // HomeFragmentV4 cancels notification 999 when the firewall is turned off.
        if (Build.VERSION.SDK_INT >= 34) {
            // 34 is Android 14, from which a foreground service type must be given.
            startForeground(999, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        } else {
            startForeground(999, notification)
        }
    }
}
