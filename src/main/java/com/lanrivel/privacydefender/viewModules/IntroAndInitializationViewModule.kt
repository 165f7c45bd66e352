/*
 * Holds the intro and onboarding state for the app: flags and strings are kept in
 * SharedPreferences, network work is passed to ApiRepository, and notification counts come from
 * FirewallLogDao. Setters start a coroutine in viewModelScope and use apply(), so they return
 * before the value is written. Readers either suspend on the IO dispatcher or read on the caller's
 * thread, which runBlocking blocks. A read made right after a setter sees the new value only once
 * the launched coroutine has run.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrivel.privacydefender.network.request.CreateUserRequest
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.network.response.CreateUserResponse
import com.lanrivel.privacydefender.network.response.LanguageRequest
import com.lanrivel.privacydefender.reposotries.ApiRepository
import app.dao.FirewallLogDao
import app.db.NotificationLog
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.util.DeviceUtils.getAndroidId
import app.util.DeviceUtils.getHashedAndroidId
import app.util.DeviceUtils.getLocalIpAddress
import app.util.DeviceUtils.manufacturer
import app.util.DeviceUtils.model
import app.util.DeviceUtils.androidVersion
import app.util.DeviceUtils.maskIpAddress

class IntroAndInitializationViewModule(
    private val apiRepo: ApiRepository,
    private val notificationDAO: FirewallLogDao,
    private val prefs: SharedPreferences): ViewModel() {

    /**
     * Computed once when the ViewModel is built, unlike the notification counters below, which
     * query again on every access.
     */
    val pendingNotifications = notificationDAO.countDistinctLogDomains()
    fun updateAgreementStatus() {
        viewModelScope.launch{
            prefs.edit().putBoolean("AGREEMENT",true).apply()
        }
    }

    /**
     * Defaults to false, so access is refused until updateAgreementStatus has stored true.
     */
    suspend fun isAccessAllowed(): Boolean {
        return withContext(Dispatchers.IO) {
            prefs.getBoolean("AGREEMENT", false)
        }
    }

    fun updateLanguageSelection(languageSelection: String) {
        viewModelScope.launch{
            prefs.edit().putString("LANGUAGE_SELECTION",languageSelection).apply()
        }
    }

    /**
     * Both a missing key and a null stored value come back as an empty string, so callers test for
     * emptiness rather than null.
     */
    suspend fun getUserToken(): String {
        return withContext(Dispatchers.IO) {
            prefs.getString("TOKEN", "") ?: ""
        }
    }

    /**
     * Defaults to true, so an install with no stored flag counts as new until
     * setNewInstalled(false) runs.
     */
    suspend fun isNewInstalled(): Boolean{
        return withContext(Dispatchers.IO) {
            prefs.getBoolean("NEW_INSTALL", true)
        }
    }

    suspend fun registerUser(context: Context): Boolean {
            // getByName can block, so it runs on the IO dispatcher; an UnknownHostException thrown
            // here is not caught and reaches the caller.
            val myIp= withContext(Dispatchers.IO) {
                InetAddress.getByName(getLocalIpAddress())
            }
            // Only a masked form of the device IP is sent
            var maskedIp = ""
            // If maskIpAddress throws IllegalArgumentException, the error is printed and country
            // is sent as an empty string.
            try {
                maskedIp = maskIpAddress(myIp?.hostAddress ?: "")
            } catch (e: IllegalArgumentException) {
                println("Error: ${e.message}")
            }
            // timestamp comes from the current time in milliseconds, so every call sends a
            // different value. getHashedAndroidId must return non-null here, or a
            // NullPointerException is thrown.
            val createUserRequest = CreateUserRequest(
                androidVersion = androidVersion,
                appsAndPermissions = emptyList(),
                city = "example city",
                store = "play_store",
                country = maskedIp,
                deviceKey = getAndroidId(context),
                deviceModel = model,
                deviceName = manufacturer,
                email = "test@test100.com",
                eventKey = 9,
                locationChkey = "toBeHandledAtBackEnd",
                mac = "this mac",
                state = "this is state",
                timestamp = System.currentTimeMillis().toString(),
                town = "this is town",
                uuid = getHashedAndroidId(
                    context
                )!!,
                appVersion = "5.2.1.19")
            // True once the token is stored and the FCM token step has succeeded.
            return apiRepo.createUser(createUserRequest)
    }

    /**
     * Reads the flag directly on the calling thread with a default of false, unlike the suspend
     * readers above.
     */
    fun isApiCalled(): Boolean{
        return prefs.getBoolean("API_CALLED", false)
    }

    /**
     * The block never suspends, so runBlocking only runs the read on the calling thread.
     */
    fun isDumpApiCalled(): Boolean{
        return runBlocking { prefs.getBoolean("DUMP_API_CALLED", false) }
    }

        /**
         * The three network calls below are fire-and-forget: the caller gets neither the result
         * nor any failure.
         */
        fun changeLanguage(data: LanguageRequest) {
            viewModelScope.launch{
                apiRepo.changeLanguage(data)
            }
        }


        fun callFcmApi() {
            viewModelScope.launch{
                apiRepo.apiCallForFcmToken()
            }
        }

        fun firebasePost(firebasePostRequest: FirebasePostRequest) {
            viewModelScope.launch{
                apiRepo.firebasePost(firebasePostRequest)
            }
        }

    /**
     * Each access blocks the calling thread until the DAO count returns, so reading all three
     * counters runs three separate queries.
     */
    val alertNotificationsNumber get() = runBlocking{ notificationDAO.countLogs() }

    val announcementNotificationsNumber get() = runBlocking{ notificationDAO.countBlockedLogs() }

    val newsNotificationsNumber get() = runBlocking{ notificationDAO.countAllowedLogs() }

    fun insertNotification(data : NotificationLog) {
        viewModelScope.launch{
            notificationDAO.insertLog(data)
        }
    }

    fun setNewInstalledWalkThrough(newInstalledWalkThrough: Boolean) {
        viewModelScope.launch{
            prefs.edit().putBoolean("NEW_INSTALL_WALK_THROUGH", newInstalledWalkThrough).apply()
        }
    }

    fun setNewInstalled(newInstalled: Boolean) {
        viewModelScope.launch{
            prefs.edit().putBoolean("NEW_INSTALL", newInstalled).apply()
        }
    }

    /**
     * Returns "English" when no selection has been stored, and blocks the caller for the read.
     */
    fun getLanguageSelection() = runBlocking {
        prefs.getString("LANGUAGE_SELECTION","English")
    }

    /**
     * Read on the calling thread, and false until setUserHiddenFeature(true) has run.
     */
    fun isUserHiddenFeature() = prefs.getBoolean("HIDDEN_FEATURE",false)
    fun setUserHiddenFeature(boolean: Boolean){
        viewModelScope.launch{
            prefs.edit().putBoolean("HIDDEN_FEATURE",boolean).apply()
        }
    }


}
