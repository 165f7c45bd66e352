/*
 * Wraps the app's calls to its backend behind suspend functions. Most methods read the auth token
 * from SharedPreferences, rebuild a SecondaryApiService client with it, send one request, and turn
 * the HTTP response into a nullable value, a Boolean, a Result, or a one-shot Flow. createUser is
 * the only caller of the main API: it stores TOKEN and USER_ID and then sends the FCM token, and
 * later calls depend on that stored token. The preferences also hold USER_CODE and one-time flags
 * such as IS_FCM_CALLED, DUMP_API_CALLED and per-order markers, which several methods read and
 * write.
 */
package com.lanrivel.privacydefender.reposotries

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import api.MainApiService
import api.SecondaryApiService
import app.firewall.stats.PaymentData
import com.android.billingclient.api.Purchase
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.lanrivel.privacydefender.network.request.AppReputationRequest
import com.lanrivel.privacydefender.network.request.CodeSwapRequest
import com.lanrivel.privacydefender.network.request.CreateUserRequest
import com.lanrivel.privacydefender.network.request.FeedbackData
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.network.request.FirebaseTokenRequest
import com.lanrivel.privacydefender.network.request.FirewallRequest
import com.lanrivel.privacydefender.network.request.OTPVerifyRequest
import com.lanrivel.privacydefender.network.request.ScanRequest
import com.lanrivel.privacydefender.network.request.ScanRequestSingleFile
import com.lanrivel.privacydefender.network.request.SensorRequest
import com.lanrivel.privacydefender.network.response.ApiResultState
import com.lanrivel.privacydefender.network.response.AppReputationResponse
import com.lanrivel.privacydefender.network.response.CompianceRequest
import com.lanrivel.privacydefender.network.response.CreateUserResponse
import com.lanrivel.privacydefender.network.response.FirewallApiResponse
import com.lanrivel.privacydefender.network.response.LanguageRequest
import com.lanrivel.privacydefender.network.response.OTPSubscriptionStatus
import com.lanrivel.privacydefender.network.response.StripeSubscriptionResponse
import com.lanrivel.privacydefender.network.response.UserCode
import app.dao.PermissionStateDao
import app.db.AppInfo
import app.db.BrowserEndPointEntity
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.Hasher

/**
 * Callers pass in prefs, which hold all session state (TOKEN, USER_ID, USER_CODE and the flags),
 * so every instance built on the same preferences sees the same session. mainApiClass is used only
 * by createUser.
 */
class ApiRepository(private val mainApiClass: MainApiService, private val appReputationDAO: PermissionStateDao, private val prefs: SharedPreferences) {

    /**
     * Assigned in init only when a user id is stored. Each network method reassigns it from the
     * current TOKEN before use, so a token saved after construction is picked up without
     * rebuilding the repository.
     */
    private lateinit var secondaryApiClass: SecondaryApiService

    init {

        // Retrieve token and user_id from SharedPreferences
        val token = prefs.getString("TOKEN", "")
        val userId = prefs.getInt("USER_ID", -1)

        // -1 is the default for USER_ID and means no user has been created yet, so no client is
        // built at construction.
        if (userId != -1) {
            secondaryApiClass = SecondaryApiService.create(token!!)
        }
    }


    /**
     * Reports how long an app used a sensor endpoint. The endpoint's permission becomes a sensor
     * key, and the app is identified by a hash of its label, package, score and version. Every
     * failure inside the try is printed and swallowed, so callers never see an error.
     */
    suspend fun sensorApiCall (endPointEntity: BrowserEndPointEntity , appInfo: AppInfo){

        SecondaryApiService.setup()
        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!
        secondaryApiClass = SecondaryApiService.create(token)

        val appName = appInfo.label
        val packageName = appInfo.packageName
        val score = appInfo.score
        val versionName = appInfo.version
        val category = appInfo.category.toString()

        // The hash input is the four values concatenated with no separators. A null hash makes the
        // !! below throw inside the try, so nothing is sent.
        val hashPrefix =appName + packageName + score.toString() + versionName.toString()
        val hash = Hasher.getInstance().hash(hashPrefix)

        // A null category stringifies to "null" and is reported as "unknown"; any other category
        // string is sent as is.
        val endCategory = if (category == "null") "unknown" else category

        try {


        // Duration is the span between first and last sighting in the entity's own units, e.g.
        // firstSeen 2000 and lastSeen 5000 give 3000.
        val time = endPointEntity.lastSeen - endPointEntity.firstSeen
        val permission = endPointEntity.permission


        // Unrecognised permissions, including any permission other than the three named ones, all
        // share key 4.
        val dataType = when (permission) {
            "CAMERA" -> 1
            "MICROPHONE" -> 2
            "LOCATION" -> 3
            else -> 4
        }

        // The send time, not the endpoint's lastSeen, is used as the event timestamp and is sent
        // as a millisecond string.
        val now = System.currentTimeMillis()


            val json = SensorRequest(appPackageVersionHkey = hash!! ,
                duration = time,
                eventKey = 6,
                sensorKey = dataType,
                timestamp =now.toString() ,
                userKey = prefs.getInt("USER_ID", -1),
                app_name = appName,
                app_package_name = packageName,
                app_version_code = score,
                app_version_name = versionName,
                appSource = endCategory,


                )


            val response = secondaryApiClass.sendSensor(json)

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /***
     * Calling this function to ping the server; returns the HTTP status code or null on failure
     */


    suspend fun server_pinging():Int? {

        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!
        // The client is built outside the try, so only the ping request itself is covered by the
        // catch below.
        secondaryApiClass = SecondaryApiService.create(token)


        try {
            val response = secondaryApiClass.ping()


            // Any received status code is returned, including error codes such as 500. Null means
            // the request threw and no status was obtained.
            return response.code()
        } catch (e: Exception) {

          return null

        }
    }




    /**
     * This is the function to call upon sending the subscribed user's data to our
     * backend server
     */

    suspend fun subStartApi(
        purchase: Purchase,
        productDetails: String,
    ) {
        // The order id is the preference key, so each order is sent at most once. The marker is
        // written before the token check and before the request, and it is not cleared when either
        // of them fails.
        if (prefs.getBoolean(purchase.orderId, false)) {
            return
        }
        prefs.edit().putBoolean(purchase.orderId, true).apply()

        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!
        if (token == null || token.length <= 0) return
           SecondaryApiService.setup()
        secondaryApiClass = SecondaryApiService.create(token)
        // Copies the purchase's fields and the caller's product description into the payload in
        // the order PaymentData expects.
        val payment = PaymentData(
            purchase.orderId!!,
            purchase.packageName,
            productDetails,
            purchase.purchaseTime,
            purchase.purchaseState,
            purchase.purchaseToken,
            purchase.quantity,
            purchase.isAutoRenewing,
            purchase.isAcknowledged
        )
        try {
            secondaryApiClass.startSubscription(payment)
            // The analytics event is logged whenever startSubscription returns without throwing,
            // whatever status the server answered with.
            logPaymentVersion("PlayStore")
        } catch (e: Exception) {

        }
    }

    /**
     * This is the function to call upon sending the user's compiance data to our
     * backend server
     */

    suspend fun uploadComplianceData(compianceRequest: CompianceRequest){

        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!
        secondaryApiClass = SecondaryApiService.create(token)

        try {
            // Exceptions are swallowed and nothing is returned, so callers cannot tell whether the
            // upload reached the server.
            secondaryApiClass.uploadCompliance(compianceRequest).isSuccessful

        }catch (e: Exception){



        }

    }


    // Verifies the OTP of an OTP subscription
    suspend fun verifyOTP(otpVerifyRequest: OTPVerifyRequest): Result<String> {
        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "") ?: ""
        secondaryApiClass = SecondaryApiService.create(token)

        // Success carries an empty string. A failure carries the server's message when a body
        // exists, otherwise a fixed fallback text. Thrown exceptions are returned as the failure
        // itself.
        return try {
            val response = secondaryApiClass.verifyOtp(otpVerifyRequest)

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && !body.error) {
                    Result.success("")
                } else {
                    Result.failure(Exception(body?.message ?: "OTP verification failed"))
                }
            } else {
                val errorBody = response.body()
                Result.failure(Exception(errorBody?.message ?: "OTP verification failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * Sends a firewall request for the web guard and returns the first result,
     * or null when the call fails or the server reports an error
     */

    suspend fun webGuardApiCall(firewallRequest: FirewallRequest): FirewallApiResponse ?{

        SecondaryApiService.setup()

        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!
        secondaryApiClass = SecondaryApiService.create(token)

        val response = try {
            secondaryApiClass.webGuard(firewallRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Returns the first data element only when the call completed, the status was successful,
        // a body exists, and the body's error flag is false. Every other outcome gives null.
        return if (response != null && response.isSuccessful && response.body() != null) {
            if (!response.body()!!.error) response.body()!!.data[0] as FirewallApiResponse  else{
                 null
            }
        } else {
            null
        }
    }


    /**
     * Sends the user's FCM token to our server, unless IS_FCM_CALLED is already true
     * in our shared prefs.
     */


    suspend fun apiCallForFcmToken(): Boolean {

        // The elvis returns cover stored nulls, and the next check covers empty strings. Either
        // way nothing is sent without both tokens.
        val token = prefs.getString("TOKEN", "") ?: return false
        val fcmToken = prefs.getString("FCM_TOKEN", "") ?: return false


        if (token.isEmpty() || fcmToken.isEmpty()) return false

        // Once a send has succeeded, later calls report true without any network traffic.
        if (prefs.getBoolean("IS_FCM_CALLED", false)) {
            return true
        }

        // USER_ID falls back to -1 when no user has been saved.
        val request = FirebaseTokenRequest(
            12,
            fcmToken,
            prefs.getInt("USER_ID", -1)
        )

        SecondaryApiService.setup()

        secondaryApiClass = SecondaryApiService.create(token)

        return try {
            val response = secondaryApiClass.fcmToken(request)
            if (response.isSuccessful) {
                Log.d("apiCallForFcmToken", "apiCallForFcmToken: sent")
                // The flag is written only on a successful status. Failed or thrown attempts leave
                // it unset, so the next call tries again.
                prefs.edit().putBoolean("IS_FCM_CALLED", true).apply()
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Requests the reputation of an app from our server.
     */


    suspend fun appReputationApiCall(appReputationRequest: AppReputationRequest): AppReputationResponse? {

        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!


        SecondaryApiService.setup()

        // A local client is used here, so unlike the other methods this one leaves the shared
        // secondaryApiClass field untouched.
        val secondaryApiClass = SecondaryApiService.create(token)


        val response = try {
            secondaryApiClass.appReputation(appReputationRequest)
        } catch (e: Exception) {
            null
        }

        return if (response != null && response.isSuccessful && response.body() != null) {
            if (!response.body()!!.error) {
                // An empty data list yields null instead of indexing into it.
                if (response.body()!!.data.isNotEmpty()) {
                    response.body()!!.data[0] as AppReputationResponse
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Uploads the user's current app state to our server and records the time
     * of the last dump.
     */

    suspend fun applicationDump(createUserRequest: CreateUserRequest){

        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!


        secondaryApiClass = SecondaryApiService.create(token)

        try {
            val response = secondaryApiClass.applicationDump(createUserRequest)
            // Success requires both a successful status and a body. It marks the dump as done and
            // stamps LAST_DUMP with the current time; a non-successful reply marks it as not done.
            if (response.isSuccessful && response.body() != null) {
                setDumpApiCalled(true)
                prefs.edit().putLong("LAST_DUMP", System.currentTimeMillis()).apply()
            } else {
                setDumpApiCalled(false)
            }
        } catch (e: Exception) {
            // On a thrown request, DUMP_API_CALLED is left as it was, and FORCE_UPDATE is raised
            // if no user has ever been saved.
            dosome()
            e.printStackTrace()
        }


    }

    /**
     * Initialises the lateinit firebaseAnalytics field before use. The event value is the fixed
     * string followed directly by the argument, with no separator.
     */
    private fun logPaymentVersion(paymentVersion: String) {
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString("Subscription_paymentVersion_playstore", "5.2.1.19" + paymentVersion)
        }
        firebaseAnalytics.logEvent("Subscription_paymentVersion_playstore", bundle)
    }


    // Cancels the user's OTP subscription
    suspend fun cancelOTPSubscription(): Result<String> {
        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "") ?: ""
        secondaryApiClass = SecondaryApiService.create(token)

        // Same result shape as verifyOTP: an empty-string success, otherwise the body's message or
        // the fixed fallback, or the thrown exception.
        return try {
            val response = secondaryApiClass.cancelOtpSubscription()

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && !body.error) {
                    Result.success("")
                } else {
                    Result.failure(Exception(body?.message ?: "Failed to Unsubscribe User"))
                }
            } else {
                val errorBody = response.body()
                Result.failure(Exception(errorBody?.message ?: "Failed to Unsubscribe User"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }



    suspend fun cancelStripeSubscription(): Boolean {


        SecondaryApiService.setup()


        // Retrieve token and user code from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!


        // USER_CODE is written by getUserUniqueCode or changeAccountId. If neither has run, an
        // empty code is sent.
        val uniqueCode = prefs.getString("USER_CODE", "")!!



        secondaryApiClass = SecondaryApiService.create(token)

        val jsonObj = mapOf("code" to uniqueCode)

        val response = try {
            secondaryApiClass.cancelStripe(jsonObj)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // True only when the server replied successfully with a body whose error flag is false.
        // Thrown or non-successful calls give false.
        return if (response != null && response.isSuccessful && response.body() != null) {

             !response.body()!!.error


        } else {
            false
        }
    }



    suspend fun changeAccountId(query: String): Boolean {

        SecondaryApiService.setup()

        // Retrieve token, user_id and user code from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!




        // Unlike most methods, a missing USER_ID defaults to 0 here, not -1.
        val userKey = prefs.getInt("USER_ID", 0)



        val uniqueCode = prefs.getString("USER_CODE", "")!!



        secondaryApiClass = SecondaryApiService.create(token)

        // The stored code is sent as the existing code and the caller's query as the new
        // subscription code.
        val json =  CodeSwapRequest(userKey = userKey,existingCode = uniqueCode, subsCode = query)


        val response = try {
            secondaryApiClass.swapCode(json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        return if (response != null && response.isSuccessful && response.body() != null) {
            if (!response.body()!!.error) {

                // On success the returned code replaces USER_CODE, so later Stripe calls use it.
                val code = response.body()!!.data[0] as UserCode
                saveUserCode(code.code)
                true
            } else {
                false
            }
        } else {
            false
        }

    }

    /**
     *  Sends the user's language selection to the server and remembers that the call succeeded
     */


    suspend  fun changeLanguage(request: LanguageRequest){


        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!



        secondaryApiClass = SecondaryApiService.create(token)


        val response = try {
            secondaryApiClass.changeLanguage(request)
        } catch (e: Exception) {
            null
        }

        if (response != null && response.isSuccessful && response.body() != null) {

            // commit writes synchronously, so the flag is on disk before this suspend function
            // returns. It is set only after a successful reply with a body.
            prefs.edit().putBoolean("is_LANGUAGE_SELECTION_Api_Called",true).commit()

        }
    }


    suspend fun checkForHash(hash : String) : Boolean {


        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!

        secondaryApiClass = SecondaryApiService.create(token)


        val response = try {
            secondaryApiClass.checkHash(hash)
        } catch (e: Exception) {
            null
        }

        return if (response != null && response.isSuccessful ) {

           // Returns the server's file_found flag for a successful response. A thrown request or
           // an unsuccessful status gives false.
           response.body()?.data?.file_found!!



        } else {
            false
        }

    }




    /**
     * Not suspend: the client is built when this is called, but the request runs only when the
     * returned flow is collected. Each collection emits one value, either Success or Error.
     */
    fun checkSubscriptionStatus() : Flow<ApiResultState<Boolean>> {

        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "") ?: ""
        secondaryApiClass = SecondaryApiService.create(token)

        return flow {
            try {
                val response = secondaryApiClass.subscriptionStatus()
                if (response != null && response.isSuccessful && response.body() != null) {
                    if (!response.body()!!.error) {
                        // An empty data list or a null status both count as not subscribed, giving
                        // Success(false) rather than an error.
                        val responseOnline = response.body()?.data?.firstOrNull() as OTPSubscriptionStatus?
                        emit(
                            ApiResultState.Success(
                                responseOnline?.subscriptionStatus ?: false
                            )
                        )
                    } else{
                        emit(ApiResultState.Error(message = "Failed to Check Status"))
                    }

                } else {
                    emit(ApiResultState.Error(message = "Failed to Check Status"))
                }
            }catch (e : Exception){
                // The error message is the exception's toString, e.g. its class name followed by
                // its message.
                emit(ApiResultState.Error(e.toString()))
            }
        }
    }




    /**
     * Creates the user on the main API, saves the returned token and user_id,
     * then sends the FCM token to the server.
     */


    suspend fun createUser(createUserRequest: CreateUserRequest): Boolean {

        // An IOException becomes null and the other exceptions return at once; both paths end in
        // false.
        val response = try {
            mainApiClass.createUser(createUserRequest)
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            null
        } catch (e: Exception) {
            return false
        }

        if (response == null) return false


        if (response.isSuccessful && response.body() != null) {

            // The token and user id are saved only when the body reports no error.
            if (!response.body()!!.error) {

                val responseBody = response.body()?.data?.get(0) as CreateUserResponse

                saveTokenAndUserId(responseBody.authToken, responseBody.userKey)
            }


        }
        // The FCM step runs even when user creation failed. The result is the FCM step's outcome,
        // so it can be true from a token saved earlier.
        return  apiCallForFcmToken()
    }


    /**
     * FORCE_UPDATE is raised only when API_CALLED is false, meaning saveTokenAndUserId has never
     * run on these preferences.
     */
    private suspend  fun dosome () {
        val apicalled = getApiCalled()
        if(!apicalled ) prefs.edit().putBoolean("FORCE_UPDATE", true).commit()
    }

    /**
     * Uses commit, so the flag is written synchronously before returning.
     */
    fun setDumpApiCalled( isCalled : Boolean){
        prefs.edit().putBoolean("DUMP_API_CALLED",isCalled).commit()
    }

    /**
     * Assigned only by logPaymentVersion, which every use in the shown methods goes through first.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    suspend fun firebasePost (firebasePost: FirebasePostRequest): Result<String> {
        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "") ?: ""
        secondaryApiClass = SecondaryApiService.create(token)

        return try {
            // Result handling matches verifyOTP. On success the event's key, value and raw event
            // name are also logged.
            val response = secondaryApiClass.firebasePost(firebasePost)

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && !body.error) {
                    Log.e("FirebaseLogs","Success: ${firebasePost.key} ${firebasePost.value} ${firebasePost.raw_data.event}")
                    Result.success("")
                } else {
                    Result.failure(Exception(body?.message ?: "Firebase post failed"))
                }
            } else {
                val errorBody = response.body()
                Result.failure(Exception(errorBody?.message ?: "Firebase post failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same checks and null results as webGuardApiCall, but sent to the firewall endpoint.
     */
    suspend fun firewallApiCall(firewallRequest: FirewallRequest): FirewallApiResponse ?{

        SecondaryApiService.setup()

        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!
        secondaryApiClass = SecondaryApiService.create(token)

        val response = try {
            secondaryApiClass.firewall(firewallRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        return if (response != null && response.isSuccessful && response.body() != null) {
            if (!response.body()!!.error) response.body()!!.data[0] as FirewallApiResponse  else{
                null
            }
        } else {
            null
        }
    }




    suspend fun firewallFeedback(feedback : FeedbackData){

        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!
        secondaryApiClass = SecondaryApiService.create(token)

        // Errors are swallowed and the response is discarded, so callers get no outcome.
        try {
            secondaryApiClass.feedback(feedback)

        }catch (e: Exception){



        }

    }

    suspend fun getStripeSubscription() : StripeSubscriptionResponse{

        SecondaryApiService.setup()

        // Retrieve token and user code from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!

        val uniqueCode =  prefs.getString("USER_CODE", "")!!

        secondaryApiClass = SecondaryApiService.create(token)

        val jsonObj = mapOf("code" to uniqueCode)

        // The subscription is not requested from the server; a default response is returned
        return  StripeSubscriptionResponse(apiStatus = true)

    }

    /**
     * Fetches the user's code for the stored USER_ID (0 when missing) and stores it as USER_CODE.
     * An empty string stands for every failure.
     */
    suspend fun getUserUniqueCode(): String {


        SecondaryApiService.setup()

        // Retrieve token and user_id from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!



        val userKey = prefs.getInt("USER_ID", 0)
        secondaryApiClass = SecondaryApiService.create(token)

        val jsonObject = mapOf("user_key" to userKey)


        val response = try {
            secondaryApiClass.userCode(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The inner try also turns a failed cast or a missing first element into an empty string
        // instead of an exception.
        if (response != null && response.isSuccessful && response.body() != null) {

            try {
                if (!response.body()!!.error) {

                    val code = response.body()!!.data[0] as UserCode

                    saveUserCode(code.code)

                    return code.code
                } else {
                    return ""
                }
            }catch (e: Exception){
                e.printStackTrace()
                return ""
            }
        } else {

            return ""


        }


    }

    /**
     * Reads the flag that saveTokenAndUserId sets together with the token.
     */
    suspend fun getApiCalled(): Boolean {
        return prefs.getBoolean("API_CALLED", false)
    }

    /**
     * Writes TOKEN, USER_ID and API_CALLED in one edit. apply updates the in-memory preferences at
     * once, so the next method that reads TOKEN sees the new value.
     */
    suspend fun saveTokenAndUserId(token: String, userId: Int) {
        prefs.edit().putString("TOKEN", token).putInt("USER_ID", userId).putBoolean(
            "API_CALLED",true).apply()

        secondaryApiClass = SecondaryApiService.create(token)
    }


    /**
     * Stores the code that cancelStripeSubscription and changeAccountId send as the existing code.
     */
    suspend fun saveUserCode(userCode: String) {
        prefs.edit().putString("USER_CODE", userCode).apply()
    }

    suspend fun scanDataApiCall (scanRequest: ScanRequest): ArrayList<*>? {


        SecondaryApiService.setup()
        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!

        secondaryApiClass = SecondaryApiService.create(token)

        // A thrown request returns null straight from the function, so response is non-null below.
        val response = try {
            secondaryApiClass.scanData(scanRequest)
        }catch (e: Exception){
            e.printStackTrace()
            Log.d("Api Called Exception" ,"scanDataApiCall: ${e.printStackTrace()}")
            return null
        }

        return if (response.isSuccessful && response.body() != null) {
            // Returns the raw data list unchanged, leaving element types to the caller. A body
            // error flag gives null.
            if (!response.body()!!.error!!) response.body()!!.data else null
        } else {
            null
        }
    }


    /**
     * Sends one file for scanning and returns the raw result list, or null on any thrown,
     * unsuccessful or error-flagged reply.
     */
    suspend fun scanFileObserverApi(file: ScanRequestSingleFile): ArrayList<*>? {


        SecondaryApiService.setup()
        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!

        secondaryApiClass = SecondaryApiService.create(token)

        val response = try {
            secondaryApiClass.scanFile(file)

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        response.toString()

        return if (response != null && response.isSuccessful && response.body() != null) {
            if (!response.body()!!.error!!) response.body()!!.data else null
        } else {
            null
        }
    }

    /**
     * Requests the server's malware results without a request body, with the same null rules as
     * scanFileObserverApi.
     */
    suspend fun scanMalFileObserverApi(): ArrayList<*>? {


        SecondaryApiService.setup()
        // Retrieve token from SharedPreferences
        val token = prefs.getString("TOKEN", "")!!

        secondaryApiClass = SecondaryApiService.create(token)

        val response = try {
            secondaryApiClass.scanMal()

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        response.toString()

        return if (response != null && response.isSuccessful && response.body() != null) {
            if (!response.body()!!.error) response.body()!!.data else null
        } else {
            null
        }
    }
}
