/*
 * Declares the authenticated endpoints as suspending Retrofit methods and holds the one Gson
 * converter that every client shares. create(token) builds its client through
 * MainApiService.retrofit, so each call reads the current base URL and uses that token. That
 * function in turn asks setup() for the converter, so both services parse responses in the same
 * lenient way. Each method returns the raw Response, which leaves the status check and the casts
 * of the body to the caller.
 */
package api

import app.firewall.stats.PaymentData
import com.google.gson.GsonBuilder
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
import com.lanrivel.privacydefender.network.response.AppReputationResponse
import com.lanrivel.privacydefender.network.response.CompianceRequest
import com.lanrivel.privacydefender.network.response.FirebaseResponse
import com.lanrivel.privacydefender.network.response.FirewallApiResponse
import com.lanrivel.privacydefender.network.response.HashCheck
import com.lanrivel.privacydefender.network.response.LanguageRequest
import com.lanrivel.privacydefender.network.response.MainResponse
import com.lanrivel.privacydefender.network.response.OTPSubscriptionStatus
import com.lanrivel.privacydefender.network.response.ScanMainResponse
import com.lanrivel.privacydefender.network.response.ScanRequestResponse
import com.lanrivel.privacydefender.network.response.UserCode
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The backend's authenticated service: its client sends Client-Secret and "Authorization: Token".
 * The response types carry their element classes, so that Gson builds them and the casts in
 * ApiRepository hold.
 */
interface SecondaryApiService {

    /**
     * Because results are wrapped in Response, non-2xx statuses are returned rather than thrown,
     * while a network failure still throws from the suspend call.
     */
    @GET("ping")
    suspend fun ping(): Response<MainResponse<Any>>

    /**
     * Where the data type is Any, Gson fills it with its default shapes, such as a LinkedTreeMap
     * for a JSON object and a Double for a number, so callers must cast to those.
     */
    @POST("fcm-token")
    suspend fun fcmToken(@Body request: FirebaseTokenRequest): Response<MainResponse<Any>>

    @POST("language")
    suspend fun changeLanguage(@Body request: LanguageRequest): Response<MainResponse<Any>>

    @POST("apps/inventory")
    suspend fun applicationDump(@Body request: CreateUserRequest): Response<MainResponse<Any>>

    @POST("apps/reputation")
    suspend fun appReputation(@Body request: AppReputationRequest): Response<MainResponse<AppReputationResponse>>

    /**
     * The hash is put into the path and URL-encoded by Retrofit, so "ab/c" is sent as "ab%2Fc".
     * Unlike most endpoints here, this response is not wrapped in MainResponse.
     */
    @GET("apps/hash/{hash}")
    suspend fun checkHash(@Path("hash") hash: String): Response<HashCheck>

    @POST("hosts/firewall")
    suspend fun firewall(@Body request: FirewallRequest): Response<MainResponse<FirewallApiResponse>>

    @POST("hosts/web-guard")
    suspend fun webGuard(@Body request: FirewallRequest): Response<MainResponse<FirewallApiResponse>>

    @POST("hosts/feedback")
    suspend fun feedback(@Body request: FeedbackData): Response<MainResponse<Any>>

    /**
     * Both scan endpoints answer in ScanMainResponse rather than MainResponse, so their bodies are
     * parsed with that wrapper's fields.
     */
    @POST("scans")
    suspend fun scanData(@Body request: ScanRequest): Response<ScanMainResponse<ScanRequestResponse>>

    @POST("scans/file")
    suspend fun scanFile(@Body request: ScanRequestSingleFile): Response<ScanMainResponse<ScanRequestResponse>>

    @GET("scans/flagged")
    suspend fun scanMal(): Response<MainResponse<String>>

    @POST("sensors")
    suspend fun sendSensor(@Body request: SensorRequest): Response<MainResponse<Any>>

    @POST("compliance")
    suspend fun uploadCompliance(@Body request: CompianceRequest): Response<MainResponse<Any>>

    @POST("events")
    suspend fun firebasePost(@Body request: FirebasePostRequest): Response<FirebaseResponse<Any>>

    @POST("subscription/play")
    suspend fun startSubscription(@Body request: PaymentData): Response<MainResponse<Any>>

    @GET("subscription/status")
    suspend fun subscriptionStatus(): Response<MainResponse<OTPSubscriptionStatus>>

    @POST("subscription/otp")
    suspend fun verifyOtp(@Body request: OTPVerifyRequest): Response<FirebaseResponse<Any>>

    /**
     * Sends a POST with no body, so only the path and the client's headers identify the request.
     */
    @POST("subscription/otp/cancel")
    suspend fun cancelOtpSubscription(): Response<FirebaseResponse<Any>>

    /**
     * Gson serializes the map as a flat JSON object of string values; userCode below does the same
     * with integer values.
     */
    @POST("subscription/cancel")
    suspend fun cancelStripe(@Body request: Map<String, String>): Response<MainResponse<Any>>

    @POST("code")
    suspend fun userCode(@Body request: Map<String, Int>): Response<MainResponse<UserCode>>

    @POST("code/swap")
    suspend fun swapCode(@Body request: CodeSwapRequest): Response<MainResponse<UserCode>>

    companion object {
        // Null until setup() first runs, and the same instance for every client after that. It is
        // built lenient, so Gson accepts loosely formed JSON such as unquoted names or
        // single-quoted strings.
        private var converter: GsonConverterFactory? = null

        /** One-time init of what every client shares, the Gson converter; create() runs it too. */
        fun setup(): GsonConverterFactory =
            converter ?: GsonConverterFactory.create(GsonBuilder().setLenient().create()).also { converter = it }

        // Builds a new client for the token on every call. A caller that keeps the returned
        // instance keeps the base URL that was read at that moment.
        fun create(token: String): SecondaryApiService =
            MainApiService.retrofit(token).create(SecondaryApiService::class.java)
    }
}
