/*
 * Exposes the firewall, surveillance and app-reputation data as paged flows and LiveData for the
 * screens, and turns user actions into rule, block-state and feedback writes. Each paged getter
 * wraps a repository or DAO paging source in a Pager with the same page settings. Each write is
 * started in a coroutine, so callers return at once and get no result or error back. All state
 * lives in the injected repositories, DAOs and preferences, apart from one in-memory traffic flag.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.lifecycle.LiveData
import app.db.AppInfo
import app.firewall.stats.AppNameAndUid
import app.firewall.stats.BlockedDomainData
import app.firewall.stats.QueryCountData
import com.lanrivel.privacydefender.network.request.FeedbackData
import com.lanrivel.privacydefender.reposotries.ApiRepository
import com.lanrivel.privacydefender.reposotries.AppReputationRepository
import com.lanrivel.privacydefender.reposotries.SurveillanceRepo
import vpn.repository.FirewallRepository
import app.dao.BrowserEndPointDao
import app.dao.FirewallDao
import app.dao.RuleDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlockedContentViewModel (
    private val firewallRepository: FirewallRepository,
    private val surveillanceRepo: SurveillanceRepo,
    private val appReputationRepository: AppReputationRepository,
    private val browserEndPointDAO: BrowserEndPointDao,
    private val apiRepository: ApiRepository,
    private val firewallRuleDAO: FirewallDao,
    private val perAppDomainDAO: RuleDao,
    private val prefs : SharedPreferences
) : ViewModel(){

   /**
    * Held only in memory and never written to preferences, so it resets to false whenever a new
    * instance is made; updateTrafficBlockStatus does not change it.
    */
   private var trafficBlocked = false

    fun getTrafficBlocked() = trafficBlocked

    fun setTrafficBlocked(value: Boolean) {
        trafficBlocked = value
    }

    /**
     * Every paged getter uses 12 items per page and keeps at most 50 loaded; with the default
     * prefetch distance equal to the page size, 12 + 2×12 = 36 stays under the 50 cap that Paging
     * requires. Each call builds a new Pager, so collect the returned flow once instead of calling
     * the getter again per refresh.
     */
    fun getWebGuardFlow() = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        // The lambda is a factory: Paging calls it again for a fresh source each time the previous
        // one is invalidated.
        browserEndPointDAO.pagingAll()
    }.flow

    fun getAppDomainLogs(uid: Int) = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        firewallRepository.observePerAppDomainsByUid(uid) as PagingSource<Int, BlockedDomainData>
    }.flow

    /**
     * Not paged: returns the repository's observable result for the name as it is, typed as
     * nullable AppInfo.
     */
    fun getDomainFlow(name: String) = firewallRepository.findAppInfoByName(name) as LiveData<AppInfo?>


    fun getAppsBySensor(sensor: String) = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        surveillanceRepo.pageAppsBySensor(sensor)
    }.flow

    fun getInsecureAppTraffic(uid: Int) = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        firewallRepository.pageFirewallLogs(uid) as PagingSource<Int, BlockedDomainData>
    }.flow

    fun getInsecureTrafficApps() = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        firewallRepository.pageAllLogs() as PagingSource<Int, AppNameAndUid>
    }.flow

    fun insertAppDomainRule(
        level: Int,
        domain: String
    ) {
        // Launched in viewModelScope, so a write that has not finished is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            perAppDomainDAO.updateLevel(domain, level)
        }
    }

    fun getBadApps() = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        appReputationRepository.pageApps()
    }.flow

    fun getSuspiciousApps() = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        appReputationRepository.pageAppsSorted()
    }.flow

    fun getUnknownApps() = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        appReputationRepository.pageAppsFiltered()
    }.flow

    fun getAllApps()= Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        firewallRepository.pageDomainSummaries() as PagingSource<Int, QueryCountData>
    }.flow



    fun updateGlobalDomainRule(
        targetLevel: Int,
        domain: String,
        manualCheck: Boolean,
        systemCheck: Boolean,
        socialCheck: Boolean,
        telecomCheck: Boolean
    ) {
      // The four flags are passed in the same order they arrive, so callers must keep manual,
      // system, social, telecom order.
      viewModelScope.launch {
          firewallRepository.insertRule(
              targetLevel,
              domain,
              manualCheck,
              systemCheck,
              socialCheck,
              telecomCheck
          )
      }
    }

    fun removeEntityFromDb(
        manualCheck: Boolean,
        systemCheck: Boolean,
        socialCheck: Boolean,
        telecomCheck: Boolean,
        domain: String,
        uid: Int,
        remove: Boolean
    ) {
        // When no flag is set and remove is false, the coroutine does nothing.
        viewModelScope.launch {
            // Any checked category resets the global rule for the domain with all flags cleared
            if (systemCheck || socialCheck || telecomCheck || manualCheck) {
                firewallRuleDAO.insertRule(3, domain,
                    false,
                    false,
                    false,
                    false)
            } else if (remove){
                // Reached only when every category flag is false, so a per-app change never
                // happens together with the global reset.
                perAppDomainDAO.setFlag(domain, uid)
            }
        }
    }

    fun updateTrafficBlockStatus(
        trafficBlocked: Boolean,
        appUid: Int
    ) {
            // Uses its own IO scope rather than viewModelScope, so the write keeps running after
            // the ViewModel is cleared. The parameter trafficBlocked shadows the field of the same
            // name.
            CoroutineScope(Dispatchers.IO).launch {
                firewallRepository.setAppBlocked(trafficBlocked, appUid)
            }
    }


    fun sendFeedback(category: String, hostAddress: String) {
        viewModelScope.launch {
            // USER_ID falls back to 0 when it was never stored; the timestamp is milliseconds
            // since the epoch.
            val feedback = FeedbackData(
                prefs.getInt("USER_ID", 0),
                category,
                hostAddress,
                System.currentTimeMillis()
            )
            apiRepository.firewallFeedback(feedback)
        }
    }
}
