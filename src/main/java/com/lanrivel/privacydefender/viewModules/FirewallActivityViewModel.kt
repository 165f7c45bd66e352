/*
 * Exposes firewall, browsing-log, surveillance, reputation, photo and scan data to the UI as
 * LiveData read from repositories and DAOs, and keeps the user-facing switches as
 * SharedPreferences flags. Setters write their key inside a viewModelScope coroutine with
 * commit(), while some getters read on Dispatchers.IO as suspend functions and others read
 * directly on the caller's thread. The members at the end of the class only delegate to the
 * earlier getters, setters and LiveData, so each preference key name is written out only in those
 * earlier methods. Several results are cast to LiveData of a chosen type, and those casts check
 * the type argument only when an observer uses the value.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.firewall.stats.SensorUsage
import com.lanrivel.privacydefender.services.FirewallVpnManager
import app.dao.BlockRuleDao
import app.dao.BrowserEndPointDao
import app.dao.PermissionDao
import app.dao.ScanResultDao
import app.db.BrowserEndPoint
import app.photos.PhotoDao
import com.lanrivel.privacydefender.reposotries.ApiRepository
import com.lanrivel.privacydefender.reposotries.AppReputationRepository
import com.lanrivel.privacydefender.reposotries.SurveillanceRepo
import com.lanrivel.privacydefender.reposotries.WebGuardRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vpn.repository.FirewallRepository

/**
 * All data access goes through the injected repositories, DAOs and the SharedPreferences instance;
 * the class opens no database or file itself.
 */
class FirewallActivityViewModel(
    private val firewallRepository: FirewallRepository,
    private val surveillanceRepo: SurveillanceRepo,
    private val safeBrowsingLogDAO: BlockRuleDao,
    private val browserEndPointDAO: BrowserEndPointDao,
    private val appReputationRepository: AppReputationRepository,
    private val webGuardRepo: WebGuardRepo,
    private val appInfoDAO: PermissionDao,
    private val scanInfoDAO: ScanResultDao,
    private val photoDao: PhotoDao,
    private val apiRepository: ApiRepository,
    private val prefs: SharedPreferences
) : ViewModel() {

    /**
     * Holds the sum of the latest rule count and the latest app-info count, each counting as 0
     * until its source first emits; e.g. rules emit 3 giving 3, then apps emit 5 giving 8, then
     * rules emit 4 giving 9.
     */
    val total_whiteListUrlsNapps = MediatorLiveData<Int>().apply {
        var urlCount = 0
        var appCount = 0

        // The sum uses the other source's last count, so the order of assigning value and then
        // urlCount does not change the result.
        addSource(firewallRepository.observeRuleCount()) { count ->
            // update whenever urls change
            value = count + appCount
            urlCount = count
        }

        addSource(firewallRepository.observeAppInfos()) { count ->
            // update whenever apps change
            value = count + urlCount
            appCount = count
        }
    }

    /**
     * Only the rule source is added and appCount stays 0, so the value always equals the latest
     * rule count.
     */
    private val whiteListUrls = MediatorLiveData<Int>().apply {
        var urlCount = 0
        var appCount = 0

        addSource(firewallRepository.observeRuleCount()) { count ->
            // update whenever urls change
            value = count + appCount
            urlCount = count
        }
    }

    /**
     * Only the app-info source is added and urlCount stays 0, so the value always equals the
     * latest app-info count.
     */
    private val whiteListApps = MediatorLiveData<Int>().apply {
        var urlCount = 0
        var appCount = 0

        addSource(firewallRepository.observeAppInfos()) { count ->
            // update whenever apps change
            value = count + urlCount
            appCount = count
        }
    }

    fun getFirewallStatusFlow() = firewallRepository.observeFirewallLogs()


    /**
     * Nothing in this class sets it; isProtectionEnabled returns it as the gate for the
     * dashboard's paid cards.
     */
    var busy: Boolean = false

    fun getBrowsingLogFlow() = safeBrowsingLogDAO.countAll()

    fun getFirewallEventFlow() = firewallRepository.observeRules()

    fun getUserGuideStatus(): Boolean {
        return prefs.getBoolean("GUIDE_STATUS", false)
    }

    fun insertBrowserEndPoint(data : BrowserEndPoint) {
        browserEndPointDAO.insert(data)
    }

    fun deleteBrowserEndPoint(browserEndPoint: String) {
        browserEndPointDAO.deleteByQueryString(browserEndPoint)
    }

    fun updateBrowsingLogTime(url: String, date: Long) {
        safeBrowsingLogDAO.setBlockForUid(url, date)
    }

    /**
     * commit() writes synchronously and returns a success flag that is ignored here; launching in
     * viewModelScope ties the write to this ViewModel's lifetime.
     */
    fun setFirewallMessageStatus(status : Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("FIREWALL_MESSAGE_STATUS", status).commit()
        }
    }

    fun setFirewallToggleStatus(bool: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("FIREWALL_STATUS", bool).commit()
        }
    }

    fun setLastUnknownAppDumpStatus(bool: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("LAST_UNKNOWN_APPS_DUMP_STATUS", bool).commit()
        }
    }

    fun setLastUnknownAppDumpTime(time: Long) {
        viewModelScope.launch {
            prefs.edit().putLong("LAST_UNKNOWN_APPS_DUMP", time).commit()
        }
    }

    fun setSurveillanceServiceStatus(status: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("SURVEILLANCE_STATUS", status).commit()
        }
    }

    fun setUserGuideStatus(status: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("GUIDE_STATUS", status).commit()
        }
    }

    fun setWebGuardStatus(boolean: Boolean) {
        viewModelScope.launch {
            prefs.edit().putBoolean("WEB_GUARD_STATUS", boolean).commit()
        }
    }

    fun subStopApi() {
        viewModelScope.launch {
        }
    }

    /**
     * Generics are erased, so at runtime this cast checks only that the value is a LiveData, and a
     * wrong element type surfaces where an observer reads it.
     */
    val appReputationStatusFlow get() = appReputationRepository.observeAppReputations() as LiveData<Int>

    val appReputationCountFlow get() = appReputationRepository.observeAppReputationHistory() as LiveData<Int>

    fun clearBrowsingLog() {
        safeBrowsingLogDAO.clearAll()
    }

    fun updateBrowsingLogStatus(url: String, logStatusToUpdate: Int) {
        safeBrowsingLogDAO.updateBlockState(url, logStatusToUpdate)
    }

    fun getWebGuardStatus(): Boolean {
        return prefs.getBoolean("WEB_GUARD_STATUS", false)
    }

    val appReputationList get() = appReputationRepository.observeAppReputationsOrdered() as LiveData<Int>

    /**
     * Only clears stored browser endpoints; the WEB_GUARD_STATUS flag is changed separately
     * through setWebGuardStatus.
     */
    fun enableWebGuard() {
        webGuardRepo.clearBrowserEndPoints()
    }

    /**
     * Only clears the safe-browsing logs and leaves WEB_GUARD_STATUS unchanged.
     */
    fun disableWebGuard() {
        webGuardRepo.clearSafeBrowsingLogs()
    }

    fun clearExtraRecord() {
        viewModelScope.launch {
            firewallRepository.clearFirewallLogs()
        }
    }

    fun getPhotoCount() = photoDao.getCount()

    fun getRuleStatus(blockRule: String) = firewallRepository.getRuleByBlockRule(blockRule)

    /**
     * Defaults to true, so a key that was never written reads as the message being enabled.
     */
    suspend fun getFirewallMessageStatus(): Boolean {
        return withContext(Dispatchers.IO) {
            prefs.getBoolean("FIREWALL_MESSAGE_STATUS", true)
        }
    }

    fun getBlockRuleApps(blockRule: String) = firewallRepository.observeRulesByBlockRule(blockRule)

    fun getPermissionStatus(permissionName: String): Int {
        return appReputationRepository.getPermissionLevel(permissionName)
    }

    /**
     * Returns "English" when the key is absent; getSelectedLanguage turns a stored null into an
     * empty string.
     */
    fun getLanguageSelection(): String? {
        return prefs.getString("LANGUAGE_SELECTION", "English")
    }

    suspend fun getLastUnknownAppDumpStatus(): Boolean {
        return withContext(Dispatchers.IO) {
            prefs.getBoolean("LAST_UNKNOWN_APPS_DUMP_STATUS", false)
        }
    }

    /**
     * When no upload time was stored, the current time is returned, so a missing key looks like an
     * upload made just now.
     */
    suspend fun getLastUnknownAppDumpTime(): Long {
        return withContext(Dispatchers.IO) {
            prefs.getLong("LAST_UNKNOWN_APPS_DUMP", System.currentTimeMillis())
        }
    }

    fun getFirewallEventFlow2() = firewallRepository.observeLogCount()

    fun getSurveillanceLogFlow() = surveillanceRepo.observeBlockedCount()

    fun getSurveillanceStatus(): Boolean {
        return prefs.getBoolean("SURVEILLANCE_STATUS", false)
    }

    suspend fun getAppInfoList() = appInfoDAO.observeAll()

    fun getBrowsingLogs() = safeBrowsingLogDAO.observeAll()

    fun getBlockedUrls() = safeBrowsingLogDAO.observeCount()

    fun getScanInfo() = scanInfoDAO.observeActiveCount()


    // The names the home dashboard (HomeFragmentV4) calls these members by.
    /** The purchase gate of the dashboard's paid cards. */
    fun isProtectionEnabled() = busy
    fun isFirewallActive() = prefs.getBoolean("FIREWALL_STATUS", false)
    fun setEnabled(enabled: Boolean) = setFirewallToggleStatus(enabled)
    fun setFirewallEnabled(enabled: Boolean) = setFirewallToggleStatus(enabled)
    /** FIREWALL_STATUS follows the VPN service: whether it runs. */
    fun refreshFirewallState() = setFirewallToggleStatus(FirewallVpnManager().vpnState.running)
    /** Without a subscription the paid guards, the web guard and the surveillance, are off. */
    fun resetState() {
        // The two flags are written in two separate coroutines, each with its own commit, so a
        // reader may briefly see one cleared and not the other.
        setWebGuardStatus(false)
        setSurveillanceServiceStatus(false)
    }
    fun isActive() = getSurveillanceStatus()
    fun setActive(active: Boolean) = setSurveillanceServiceStatus(active)
    fun isSurveillanceEnabled() = getSurveillanceStatus()
    fun isWebGuardEnabled() = getWebGuardStatus()
    fun setWebGuardEnabled(enabled: Boolean) = setWebGuardStatus(enabled)
    suspend fun isFirewallMessageShown() = getFirewallMessageStatus()
    fun getSelectedLanguage() = getLanguageSelection().orEmpty()
    /**
     * The surveillance blocked-count LiveData is cast to a list of SensorUsage, a type that is
     * checked only when an observer reads the value.
     */
    fun getSensorUsageStats() = getSurveillanceLogFlow() as LiveData<List<SensorUsage>>
    /** The language card's request: the dashboard tour shows again (openHighLightViewFirst). */
    fun prepareGuide(context: Context) = setUserGuideStatus(false)
    fun totalCount() = getFirewallStatusFlow() as LiveData<Int>
    fun countFor(blockRule: String) = getRuleStatus(blockRule) as LiveData<Int>
    fun countMatching(blockRule: String) = getBlockRuleApps(blockRule) as LiveData<Int>
    fun ipCount() = getFirewallEventFlow2() as LiveData<Int>
    /**
     * Returns the combined URL-plus-app mediator, not an app-only count, so the value includes the
     * rule count too.
     */
    fun appCount() = total_whiteListUrlsNapps
    fun domainCount() = getFirewallEventFlow() as LiveData<Int>
    suspend fun getLastAppUploadTime() = getLastUnknownAppDumpTime()
    fun setLastAppUploadTime(time: Long) = setLastUnknownAppDumpTime(time)
    suspend fun isAppsUploaded() = getLastUnknownAppDumpStatus()
    fun setAppsUploaded(uploaded: Boolean) = setLastUnknownAppDumpStatus(uploaded)
    /**
     * Each call builds a new mapped LiveData whose value is the size of the latest list; it
     * computes nothing until something observes it.
     */
    suspend fun appInfoList() = (getAppInfoList() as LiveData<List<*>>).map { it.size }
}
