/*
 * Sends a firewall lookup for one app and host to the API repository. When asked to record, it
 * turns a response flagged as ads, adult, phishing or malicious into a stored notification log and
 * an optional system notification. The other methods mostly pass straight through to DAOs for app
 * info, per-app domain labels and counters, and firewall rules. The exception is saveDomainCount,
 * which upserts a per-app hit counter. Log writes start their own IO coroutine scopes and return
 * at once, and the preferences supply the user id and the notification toggle.
 */
package com.lanrivel.privacydefender.reposotries

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.lanrivel.privacydefender.R
import app.dao.FirewallDao
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.dao.RuleDao
import app.dao.SafeBrowsingLogDao
import app.db.FirewallLogs
import app.db.FirewallRule
import app.db.NotificationLog
import app.db.PerAppDomain
import app.firewall.rule.VpnAppInfo
import app.firewall.rule.VpnFirewallRule
import app.firewall.rule.VpnPerAppData
import app.util.Hasher
import app.util.NotificationHelper
import com.lanrivel.privacydefender.data.NotificationAction
import com.lanrivel.privacydefender.data.NotificationSource
import com.lanrivel.privacydefender.network.request.FirewallRequest
import com.lanrivel.privacydefender.network.response.FirewallApiResponse
import com.lanrivel.privacydefender.utils.NotificationPrefs
import com.lanrivel.privacydefender.utils.NotificationTabCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirewallVpnRepository(
    private val firewallLogsDAO: SafeBrowsingLogDao,
    private val perAppDomainDAO: RuleDao,
    private val appInfoDAO: PermissionDao,
    private val apiRepository: ApiRepository,
    private val notificationLogDAO: FirewallLogDao,
    private val firewallRuleDAO: FirewallDao,
    private val prefs: SharedPreferences,
    private val context: Context
    ) {

    /**
     * A null API response returns null before any notification check, and with record false a
     * flagged response is returned without notifying.
     */
    suspend fun apiCallAndRecordData(appData: VpnAppInfo ,uid:Int, hostAddress: String,record:Boolean): FirewallApiResponse?
    {
        val appHash = appData.hash

        // The user id defaults to -1 when the preference was never written, a null host hash
        // becomes an empty string, and the last four arguments are always 0, empty, empty and 0.
        val firewallRequest = FirewallRequest(
            prefs.getInt("USER_ID",-1),
            uid,
            appHash,
            hostAddress,
            Hasher.getInstance().hash(input = hostAddress)?:"",
            appData.appName,
            appData.packageInfo,
            appData.appSource,
            appData.versionName ?:"",
            appData.versionCode, 0, "", "", 0
        )

        val firewallApiResponse = apiRepository.firewallApiCall(firewallRequest)
        if (firewallApiResponse == null) return null
        if (record && shouldNotify(firewallApiResponse)) {
            sendNotification(firewallApiResponse,appData.appName)
        }
        return firewallApiResponse
    }

    fun getAppInfo( uid: Int ): VpnAppInfo?=
        appInfoDAO.getEntry(uid)


   fun getLabel(uid:Int,domain:String):String?
   {
      return perAppDomainDAO.findLabel(uid, domain)
   }


     fun getPerAppData(uid:Int,domain:String):VpnPerAppData?
    {
        return perAppDomainDAO.findResult(uid, domain)
    }

    fun getVpnRule(domain:String):VpnFirewallRule?
   {
       return firewallRuleDAO.getRuleByDomain(domain)
   }

    fun getFirewallRule(domain:String):FirewallRule?
    {
        return firewallRuleDAO.getLogByDomain(domain)
    }
    /**
     * Upserts the hit counter for a domain and uid. A null appObject means a first hit, stored
     * with count 1 and toBlock false; otherwise the row is replaced with count plus one and the
     * old toBlock kept, so 4 becomes 5. The timestamp takes the latest value, and an exception is
     * printed, not thrown, so a failed write drops that hit.
     */
    fun saveDomainCount(domain: String, uid: Int,timeStamp:Long, appObject: VpnPerAppData?) {
        try {
            if (appObject == null) {
                perAppDomainDAO.insertRule(
                    PerAppDomain(
                        domain,
                        uid,
                        timeStamp,
                        1,
                        false
                    )
                )

            } else {
                perAppDomainDAO.replaceRule(
                    PerAppDomain(
                        domain,
                        uid,
                        timeStamp,
                        appObject.domainCount.plus(1),
                        appObject.toBlock
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns before the insert runs; the new scope belongs to no lifecycle and errors are only
     * printed.
     */
    fun insertFirewallLogs(data: FirewallLogs)
    {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                firewallLogsDAO.insert(data)
            }catch (e:Exception)
            {
                e.printStackTrace()
            }
        }
    }

    /**
     * Exceptions from the update are caught and dropped, so callers see the same outcome either
     * way.
     */
    suspend fun updateRule(firewallRule: FirewallRule)
    {
        try {
            firewallRuleDAO.updateRule(firewallRule)
        }catch (e:Exception)
        {

        }

    }

    private fun sendNotification(firewallApiResponse: FirewallApiResponse, appName: String?) {

        Log.d("sendNotification", "${firewallApiResponse.hostAddress}  :sendNotification")

        val builder = StringBuilder()

        // The message is appName, the blocked label, the host and a space. Only isAdult picks the
        // suffix and source, so a phishing or malicious response that is not adult gets the ads
        // text and the FIREWALL source.
        builder.append("$appName ${context.getString(R.string.label_fire_blocked)} ${firewallApiResponse.hostAddress} ")
        val source = if (firewallApiResponse.isAdult) {
            builder.append(context.getString(R.string.is_adult))
            NotificationSource.FIREWALL_ADULT.name
        } else{
            builder.append(context.getString(R.string.block_ads))
            NotificationSource.FIREWALL.name
        }

        val spanned = builder.toString()

        val notificationLog = NotificationLog(
            "Firewall",
            spanned,
            source,
            System.currentTimeMillis(),
            NotificationAction.FIREWALL_WEB_GUARD.name,
            "", "", "",
            appName,
            firewallApiResponse.hostAddress,
            null, "", "",
            false, true
        )
        // The log is stored in the background whether or not the system notification is shown; the
        // toggle counts as on when never set.
        CoroutineScope(Dispatchers.IO).launch {
            notificationLogDAO.insertLog(notificationLog)
        }
        if(prefs.getBoolean(NotificationPrefs.FIRE_WALL_NOTIFICATION.name,true))
        NotificationHelper.showNotification(
            context = context,
            title = "Firewall",
            message = builder.toString(),
            tabToOpen = NotificationTabCategory.ALERT.name
        )
    }

    private fun shouldNotify(firewallApiResponse: FirewallApiResponse): Boolean {
        return firewallApiResponse.isAds
                || firewallApiResponse.isAdult
                || firewallApiResponse.isPhishing
                || firewallApiResponse.isMalicious
    }
}
