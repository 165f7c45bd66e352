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

    val pendingNotifications = notificationDAO.countDistinctLogDomains()
    fun updateAgreementStatus() {
        viewModelScope.launch{
            prefs.edit().putBoolean("AGREEMENT",true).apply()
        }
    }

    suspend fun isAgreementAccepted(): Boolean {
        return withContext(Dispatchers.IO) {
            prefs.getBoolean("AGREEMENT", false)
        }
    }

    fun updateLanguageSelection(languageSelection: String) {
        viewModelScope.launch{
            prefs.edit().putString("LANGUAGE_SELECTION",languageSelection).apply()
        }
    }

    suspend fun userToken(): String {
        return withContext(Dispatchers.IO) {
            // An empty string means no token has been stored yet.
            prefs.getString("TOKEN", "") ?: ""
        }
    }

    suspend fun isNewInstalled(): Boolean{
        return withContext(Dispatchers.IO) {
            // Defaults to true, so a first launch counts as new until setNewInstalled(false) is
            // called.
            prefs.getBoolean("NEW_INSTALL", true)
        }
    }

    suspend fun apiCallForCreateUser(context: Context): Response<CreateUserResponse> {
            // Resolved on the IO dispatcher because InetAddress.getByName may block, and Android
            // forbids network work on the main thread.
            val myIp= withContext(Dispatchers.IO) {
                InetAddress.getByName(getLocalIpAddress())
            }
            // Only a masked form of the device IP is sent
            var maskedIp = ""
            // If maskIpAddress rejects the address, maskedIp stays empty and the user is still
            // created without an IP.
            try {
                maskedIp = maskIpAddress(myIp?.hostAddress ?: "")
            } catch (e: IllegalArgumentException) {
                println("Error: ${e.message}")
            }
            // deviceAppId comes from the current time in milliseconds, so every call sends a
            // different value. getHashedAndroidId must return non-null here, or a
            // NullPointerException is thrown.
            val createUserRequest = CreateUserRequest(
                appVer = androidVersion,
                countryName = emptyList(),
                cityName = "example city",
                deviceSource = "play_store",
                ipAddress = maskedIp,
                id = getAndroidId(context),
                model = model,
                manufacturer = manufacturer,
                userEmail = "test@test100.com",
                appDeviceYear = 9,
                mnc = "toBeHandledAtBackEnd",
                networkProvider = "this mac",
                friendlyName = "this is state",
                deviceAppId = System.currentTimeMillis().toString(),
                townName = "this is town",
                imei = getHashedAndroidId(
                    context
                )!!,
                nvNew = "5.2.1.19")
            // The raw Response is returned, so the caller must check for HTTP failure itself.
            return apiRepo.createUser(createUserRequest)
    }

    fun isApiCalled(): Boolean{
        return prefs.getBoolean("API_CALLED", false)
    }

    fun isdumpApiCalled(): Boolean{
        // runBlocking holds the calling thread until the read returns.
        return runBlocking { prefs.getBoolean("DUMP_API_CALLED", false) }
    }

        fun changeLanguage(data: LanguageRequest) {
            // The result is discarded, and the call is cancelled if the ViewModel is cleared
            // first.
            viewModelScope.launch{
                apiRepo.changeLanguage(data)
            }
        }


        fun fcmApi() {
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
     * These counts block the calling thread until the DAO query finishes.
     */
    fun getAlertNotificationsNumber() = runBlocking{ notificationDAO.countLogs() }

    fun getAnnouncementNotificationsNumber() = runBlocking{ notificationDAO.countBlockedLogs() }

    fun getNewsNotificationsNumber() = runBlocking{ notificationDAO.countAllowedLogs() }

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
     * Falls back to "English" when no language has been saved.
     */
    fun getLanguageSelection() = runBlocking {
        prefs.getString("LANGUAGE_SELECTION","English")
    }

    fun getIsHiddenFeatureEnabled() = prefs.getBoolean("HIDDEN_FEATURE",false)
    fun setUserHiddenFeature(boolean: Boolean){
        viewModelScope.launch{
            prefs.edit().putBoolean("HIDDEN_FEATURE",boolean).apply()
        }
    }


}
