/*
 * Looks up the UID of the com.android.chrome package once, at construction, and uses it for every
 * query check. For each query, apiCall hashes the stored app info for that UID, builds a
 * FirewallRequest with the user id from prefs, and returns the block state that apiRepo's response
 * evaluates to. Queries whose state is 1 are also saved to the browser endpoint table. The other
 * methods are thin DAO wrappers: inserts are launched on IO and not awaited, while reads return
 * LiveData.
 */
package com.lanrivel.privacydefender.reposotries

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import app.dao.BlockRuleDao
import app.dao.BrowserEndPointDao
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.db.BrowserEndPoint
import app.db.NotificationLog
import app.db.SafeBrowsingLog
import app.util.Hasher
import com.lanrivel.privacydefender.network.request.FirewallRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebGuardRepo(
    context: Context,
    private val notificationDAO: FirewallLogDao,
    private val safeBrowsingLogDAO: BlockRuleDao,
    private val browserEndPointDAO: BrowserEndPointDao,
    private val appInfoDAO: PermissionDao,
    private val apiRepo: ApiRepository,
    private val prefs: SharedPreferences
) {

    /**
     * Stays 0 when the package is not installed, and apiCall then looks up app info stored under
     * UID 0.
     */
    var chromeUid = 0

    init {
        loadChromeUid(context)
    }

    suspend fun apiCall(query: String): Int {
        val appInfo = appInfoDAO.getInfoAt(chromeUid)
        val appHash = if (appInfo != null) {
            // Fields are joined with no separator, so appName "A", packageInfo "b", versionCode 3
            // and versionName "1" hash the string "Ab31".
            Hasher.hasher().hash(appInfo.appName + appInfo.packageInfo + appInfo.versionCode + appInfo.versionName)
        } else {
            // With no info row, the literal "null" is hashed, and the request fields below fall
            // back to their defaults.
            Hasher.hasher().hash("null")
        }
        // Gives -1 when no user id has been stored.
        val userId = prefs.getInt("USER_ID", -1)
        val req = FirewallRequest(userId,
            chromeUid,
            appHash ?: "",
            query,
            Hasher.hasher().hash(query) ?: "",
            appInfo?.appName ?: "System App",
            appInfo?.packageInfo ?: "null",
            appInfo?.appSource ?: "",
            appInfo?.versionName ?: "null",
            appInfo?.versionCode ?: 71, 0, "", "", 0)
        // A null response makes apiCall return 0.
        val res = apiRepo.webGuardApiCall(req)
        return res?.let {
            val assignedState = it.evaluateBlockStatus()
            val state = assignedState.first
            val ruleId = assignedState.second
            if (state == 1) {
                // The insert runs in a new scope and is not awaited, so the state is returned
                // before the row is written.
                CoroutineScope(Dispatchers.IO).launch {
                    browserEndPointDAO.insert(
                        BrowserEndPoint(
                            query,
                            state,
                            ruleId
                        )
                    )
                }
            }
            return@let state
        }?:0
    }

    private fun loadChromeUid(context: Context) {
        val pm: PackageManager = context.packageManager
        try {
            // A NameNotFoundException is only printed, which leaves chromeUid at 0.
            chromeUid = pm.getApplicationInfo("com.android.chrome", PackageManager.GET_META_DATA).uid
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun insertNotification(data: NotificationLog) {
        CoroutineScope(Dispatchers.IO).launch {
            notificationDAO.insertLog(data)
        }
    }

    fun saveBrowsingLogs(data: SafeBrowsingLog) {
        CoroutineScope(Dispatchers.IO).launch {
            safeBrowsingLogDAO.insertRule(data)
        }
    }

    fun getSafeBrowsingLogs(): LiveData<List<String>> {
        return safeBrowsingLogDAO.observeTotal()
    }

    fun getBrowserEndPoints(): LiveData<List<String>> {
        return browserEndPointDAO.observeQueryStrings()
    }

    /**
     * Unlike the inserts, both clear methods call the DAO directly, so they run on the caller's
     * thread.
     */
    fun clearBrowserEndPoints(){
        browserEndPointDAO.deleteAll()
    }

    fun clearSafeBrowsingLogs() {
        safeBrowsingLogDAO.deleteAll()
    }
}
