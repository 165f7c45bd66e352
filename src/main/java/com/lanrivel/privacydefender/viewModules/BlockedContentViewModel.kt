package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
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

   var trafficBlocked = false

    fun getAllBlockedContent() = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        browserEndPointDAO.pagingAll()
    }.flow

    fun getAppDomainLogs(uid: Int) = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        firewallRepository.observePerAppDomainsByUid(uid)
    }.flow

    fun observeByName(name: String) = firewallRepository.findAppInfoByName(name)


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
        firewallRepository.pageFirewallLogs(uid)
    }.flow

    fun getInsecureTrafficApps() = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        firewallRepository.pageAllLogs()
    }.flow

    fun insertAppDomainRule(
        level: Int,
        domain: String
    ) {
        viewModelScope.launch {
            perAppDomainDAO.updateLevel(domain, level)
        }
    }

    fun listOfBadApps() = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        appReputationRepository.pageApps()
    }.flow

    fun listOfSuspiciousApps() = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        appReputationRepository.pageAppsSorted()
    }.flow

    fun listOfUnknownApps() = Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        appReputationRepository.pageAppsFiltered()
    }.flow

    fun perAppCount()= Pager(
        PagingConfig(
            pageSize = 12, enablePlaceholders = true, maxSize = 50
        )
    ) {
        firewallRepository.pageDomainSummaries()
    }.flow



    fun updateGlobalDomainRule(
        targetLevel: Int,
        domain: String,
        manualCheck: Boolean,
        systemCheck: Boolean,
        socialCheck: Boolean,
        telecomCheck: Boolean
    ) {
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

    fun removeEntityFromDB(
        manualCheck: Boolean,
        systemCheck: Boolean,
        socialCheck: Boolean,
        telecomCheck: Boolean,
        domain: String,
        uid: Int,
        remove: Boolean
    ) {
        viewModelScope.launch {
            // Any checked category resets the global rule for the domain with all flags cleared
            if (systemCheck || socialCheck || telecomCheck || manualCheck) {
                firewallRuleDAO.insertRule(3, domain,
                    false,
                    false,
                    false,
                    false)
            } else if (remove){
                perAppDomainDAO.setFlag(domain, uid)
            }
        }
    }

    fun updateTrafficBlockStatus(
        trafficBlocked: Boolean,
        appUid: Int
    ) {
            CoroutineScope(Dispatchers.IO).launch {
                firewallRepository.setAppBlocked(trafficBlocked, appUid)
            }
    }


    fun feedbackApi(category: String, hostAddress: String) {
        viewModelScope.launch {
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
