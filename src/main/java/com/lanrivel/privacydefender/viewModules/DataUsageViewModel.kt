/*
 * Exposes the firewall, block-list, per-app domain, sensor-log and web-log data to the UI as paged
 * flows and observable counts, and runs the matching edits against the DAOs, repositories and
 * shared preferences. Every paged getter builds a new Pager with the same settings, whose factory
 * asks a DAO or repository for a paging source, and returns its Flow. Count and status getters
 * simply pass through what the repository returns. Writes are launched in viewModelScope, so the
 * calls return at once and any unfinished work is cancelled when the ViewModel is cleared. The
 * only in-memory state is the 30-day start time and the Wi-Fi block result; the block switches
 * live in SharedPreferences under keys that the matching read and write methods share.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.dao.BlockRuleDao
import app.dao.FirewallDao
import app.dao.PermissionDao
import app.dao.RuleDao
import app.db.FirewallRule
import com.lanrivel.privacydefender.network.request.FeedbackData
import com.lanrivel.privacydefender.reposotries.ApiRepository
import com.lanrivel.privacydefender.reposotries.SurveillanceRepo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vpn.repository.FirewallRepository

/**
 * All dependencies come in through the constructor, so a factory or injector must supply both
 * repositories, the four DAOs, the API repository and a SharedPreferences instance.
 */
class DataUsageViewModel(
    private val firewallRepository: FirewallRepository,
    private val surveillanceRepo: SurveillanceRepo,
    private val safeBrowsingLogDAO: BlockRuleDao,
    private val firewallRulesDAO: FirewallDao,
    private val perAppDomainDAO: RuleDao,
    private val apiRepository: ApiRepository,
    private val appInfoDAO: PermissionDao,
    private val prefs: SharedPreferences
) : ViewModel() {

    /**
     * Defaults to 30 days before construction, which is 30 × 86,400,000 = 2,592,000,000 ms back;
     * setStartTime overwrites it, and getStartTime reads it back.
     */
    private var startTime: Long = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
    /**
     * Holds its own value, computed separately with the same 30-day offset; setStartTime writes
     * only the plain field, not this LiveData.
     */
    private val startTimeLiveData: MutableLiveData<Long> = MutableLiveData(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30))
    /**
     * Starts with no value, so observers receive nothing until blockWifiOfApps has finished at
     * least once.
     */
    private val wifiBlockLiveData: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Each call creates a new Pager and Flow, and the factory lambda runs again whenever the
     * current paging source is invalidated. With pageSize 12 and the default prefetch distance
     * equal to the page size, maxSize must be at least 12 + 2 × 12 = 36, so 50 is valid; pages
     * dropped past that limit turn back into placeholders.
     */
    fun getAdsBlockList() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRulesDAO.getRulesPagingSource()
        }
    ).flow

    fun getAdsBlockListWithCount() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRulesDAO.getRulesPagingSource2()
        }
    ).flow

    fun getAdultBlockListWithCount() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRulesDAO.getAdsPagingSource()
        }
    ).flow

    /**
     * The three block-rule lookups below hand back whatever the repository returns for the given
     * rule name, without any change.
     */
    fun getBlockRuleCount(blockRule: String) = firewallRepository.observeRulesByName(blockRule)

    fun getBlockRuleDomainCount(blockRule: String) =
        firewallRepository.observeRulesByBlockRule(blockRule)

    fun getBlockRuleAppCount(blockRule: String) = firewallRepository.getRuleByBlockRule(blockRule)


    /**
     * Changing the start time does not affect any pager that already exists; getAppLogsBySensor
     * takes the time as an explicit argument, so callers must pass the new value themselves.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun getStartTime() = this.startTime

    fun getStartTimeLiveData() = this.startTimeLiveData

    /**
     * The delete runs in a coroutine, so this returns before the row is gone; paged lists pick up
     * the change only when their source is invalidated.
     */
    fun removeRule(domain: String) {
        viewModelScope.launch {
            firewallRulesDAO.deleteRuleByName(domain)
        }
    }

    /**
     * Uses the startTime parameter, not the field, so the window is whatever the caller passes,
     * for example getStartTime().
     */
    fun getAppLogsBySensor(packageName: String, sensor: String, startTime: Long) = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            surveillanceRepo.getAppLogsBySensor(packageName, sensor, startTime)
        }
    ).flow

    fun getAppsCount() = firewallRepository.observeAppInfos()

    fun getDomainWhiteListCount() = firewallRepository.observeRuleCount()

    fun getDomainLogCountObservable(domain: String) = firewallRepository.observeDomainStatus(domain)


    fun getAppBlockedData() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRepository.observeAllPerAppDomains()
        }
    ).flow

    /**
     * Limits the list to one app's domains by its uid; getAppBlockedData above pages the domains
     * of all apps.
     */
    fun getAppBlockedDomainLogs(uid: Int) = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRepository.loadPerAppDomains(uid)
        }
    ).flow

    fun getAppBlockedDataCount() = firewallRepository.observeDomainCounts()

    /**
     * The Long argument is handed to pageByUid exactly as it is given.
     */
    fun webGuardLogList(domain: Long) = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            safeBrowsingLogDAO.pageByUid(domain)
        }
    ).flow

    fun getAppWhiteList() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRepository.pageAppInfo()
        }
    ).flow

    fun getAppsForDataUsage() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRepository.pageAllAppInfo()
        }
    ).flow

    fun getDomainWhiteList() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRepository.pageAllRules()
        }
    ).flow



    fun getBlockedInsecureTraffic() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRepository.pageAllDomains()
        }
    ).flow

    fun getBlockedInsecureTrafficWithCount() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRepository.pageDomainsByStatus()
        }
    ).flow

    fun getBlockedInsecureTrafficCount() = firewallRepository.observeDomainTotals()


    fun getGlobalBlockList() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRulesDAO.getAllRulesPagingSource()
        }
    ).flow

    fun getGlobalBlockListWithCount() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRulesDAO.getBlockedLogsPagingSource()
        }
    ).flow

    fun getAppsFromDomain(domain: String) = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRepository.pageDomainsFor(domain)
        }
    ).flow

    fun getBlockedAppDomains(uid: Int) = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRepository.pageDomainsByUid(uid)
        }
    ).flow

    fun getPhishingBlockListWithCount() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRulesDAO.getDomainsPagingSource()
        }
    ).flow

    fun getMaliciousBlockList() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRulesDAO.getAdultPagingSource()
        }
    ).flow

    fun getMaliciousBlockListWithCount() = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRulesDAO.getLogsPagingSource()
        }
    ).flow

    fun getDomainCountObservable(domain: String) = firewallRepository.observeDomain(domain)

    fun getMaliciousBlockListCount() = firewallRepository.observeLogCount()

    /**
     * Reads from the firewall DAO directly instead of going through the repository like the other
     * counts.
     */
    fun getFirewallRulesCount() = firewallRulesDAO.getMaliciousCount()


    /**
     * Writes the status flag for the package in a coroutine and returns before the write finishes.
     */
    fun updateAppWhiteListStatus(packageName: String, status: Boolean) {
        viewModelScope.launch {
            appInfoDAO.setFlagForName(packageName, status)
        }
    }

    fun getDomainAppCountObservable(domain: String)  = firewallRepository.observeDomainEntry(domain)

    /**
     * A new Pager is built for each query, so the UI must switch to the returned flow whenever the
     * search text changes.
     */
    fun searchWhiteListApps(query: String) = Pager(
        config = PagingConfig(
            pageSize = 12,
            enablePlaceholders = true,
            maxSize = 50
        ),
        pagingSourceFactory = {
            firewallRepository.searchAppInfo(query)
        }
    ).flow

    /**
     * viewModelScope runs on the main dispatcher, which allows the direct LiveData.value
     * assignment. Any non-zero result from loadAppInfo becomes true, and a zero result becomes
     * false.
     */
    fun blockWifiOfApps(status: Boolean) {
        viewModelScope.launch {
            wifiBlockLiveData.value = firewallRepository.loadAppInfo(status) != 0
        }
    }

    fun getWifiBlockLiveData() = wifiBlockLiveData


    /**
     * All six arguments go to insertRule in the same order they are received.
     */
    fun updateGlobalDomainRule(
        uid: Int,
        domain: String,
        status: Boolean,
        isDomain: Boolean,
        isMalicious: Boolean,
        isAdult: Boolean
    ) {
        viewModelScope.launch {
            firewallRepository.insertRule(
                uid,
                domain,
                status,
                isDomain,
                isMalicious,
                isAdult
            )
        }
    }

    /**
     * The preference is read on the IO dispatcher, and it reads false when the key has never been
     * written.
     */
    suspend fun mobileDataBlockStatus(): Boolean {
        return withContext(Dispatchers.IO) {
            prefs.getBoolean("BLOCK_ALL_APPS_OVER_MOBILE_DATA", false)
        }
    }

    /**
     * Uses the same key that updateWifiBlockStatus writes.
     */
    suspend fun wifiBlockStatus(): Boolean {
        return withContext(Dispatchers.IO) {
            prefs.getBoolean("BLOCK_ALL_APP_OVER_WIFI", false)
        }
    }

    /**
     * Changes the block state only through the repository; the mobile-data preference is written
     * separately by updateMobileDataStatus.
     */
    fun blockMobileData(block: Boolean) {
        viewModelScope.launch {
            firewallRepository.setAllBlocked(block)
        }
    }

    fun updateWifiBlockStatus(status: Boolean) {
        viewModelScope.launch {
            // commit() writes synchronously on the coroutine's main-thread context, and its
            // Boolean result is not checked.
            prefs.edit().putBoolean("BLOCK_ALL_APP_OVER_WIFI", status).commit()
        }
    }

    fun updateMobileDataStatus(status: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("BLOCK_ALL_APPS_OVER_MOBILE_DATA", status).commit()
        }
    }

    /**
     * Builds a rule for the domain with 0, the current time and every flag set to false, then lets
     * updateRule overwrite the stored rule with it.
     */
    fun removeFromWhiteList(domain: String) {
        viewModelScope.launch {
            val firewallRule = FirewallRule(
                domain, 0,
                System.currentTimeMillis(),
                false, false, false, false, false
            )
            firewallRulesDAO.updateRule(firewallRule)
        }
    }

    fun removeFromGlobal(domain: String) {
        viewModelScope.launch {
            firewallRulesDAO.deleteLogsByDomain(domain)
        }
    }

    /**
     * Despite the name, this calls setRuleMalicious for the domain rather than deleting it.
     */
    fun removeFromAds(domain: String) {
        viewModelScope.launch {
            firewallRulesDAO.setRuleMalicious(domain)
        }
    }

    fun removeFromMalicious(domain: String) {
        viewModelScope.launch {
            firewallRulesDAO.deleteRule(domain)
        }
    }

    /**
     * Has the same effect as removeRule, which launches its own coroutine.
     */
    fun removeDomain(domain: String) {
        removeRule(domain)
    }

    /**
     * removeAppDomainRule below makes the very same setFlag call with the same arguments.
     */
    fun unblockDomain(domain: String, uid: Int) {
        viewModelScope.launch {
            perAppDomainDAO.setFlag(domain, uid)
        }
    }

    /**
     * The Int argument is handed to deleteByLevel unchanged.
     */
    fun unblockAllDomains(port: Int) {
        viewModelScope.launch {
            perAppDomainDAO.deleteByLevel(port)
        }
    }

    fun removeAppDomainRule(domain: String, uid: Int) {
        viewModelScope.launch {
            perAppDomainDAO.setFlag(domain, uid)
        }
    }

    /**
     * insertRule receives the constant 3, then domain, isDomain, status, blockRule and the Boolean
     * uid, in that order; isAdult and isAdChecked are not forwarded.
     */
    fun unblockAndDeleteDomain(
        uid: Boolean,
        blockRule: Boolean,
        status: Boolean,
        isDomain: Boolean,
        domain: String,
        isAdult: Int,
        isAdChecked: Boolean
    ) {
        viewModelScope.launch {
            firewallRulesDAO.insertRule(3, domain, isDomain, status, blockRule, uid)
        }
    }

    /**
     * The user key falls back to 0 when USER_ID was never stored, and the timestamp is taken when
     * the coroutine runs, not when the method is called.
     */
    fun feedbackApi(category: String, hostAddress: String) {
        viewModelScope.launch {
            val data = FeedbackData(
                userKey = prefs.getInt("USER_ID", 0),
                category = category,
                hostAddress = hostAddress,
                timestamp = System.currentTimeMillis()
            )
            apiRepository.firewallFeedback(data)
        }
    }
}
