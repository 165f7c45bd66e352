/*
 * Defines the user-creation endpoint and the Retrofit building that both services share.
 * retrofit(token) combines the base URL read from settings, a client from HttpClientFactory for
 * the given token, and the Gson converter cached by SecondaryApiService.setup(). Passing null, as
 * createUser does, gives the client without a token; SecondaryApiService.create passes its token
 * through the same function.
 */
package api

import android.content.SharedPreferences
import com.lanrivel.privacydefender.network.HttpClientFactory
import com.lanrivel.privacydefender.network.request.CreateUserRequest
import com.lanrivel.privacydefender.network.response.CreateUserResponse
import com.lanrivel.privacydefender.network.response.MainResponse
import org.koin.core.context.GlobalContext
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's unauthenticated service: its client sends Client-Secret only. Paths and verbs of
 * every endpoint live in this interface and SecondaryApiService.
 */
interface MainApiService {

    /**
     * The relative path is resolved against the base URL. An HTTP error status comes back inside
     * the Response rather than being thrown.
     */
    @POST("users")
    suspend fun createUser(@Body request: CreateUserRequest): Response<MainResponse<CreateUserResponse>>

    companion object {
        /** The production host, the one HttpClientFactory pins. */
        const val DEFAULT_BASE_URL = "https://service.example/"

        /**
         * The base URL is a setting: BASE_URL in the app's preferences (Koin's SharedPreferences,
         * the "privacy_defender" file), else the production host. It is read each time a client is
         * built, so a test or the start command points the app at another server by writing it.
         */
        fun baseUrl(): String =
            GlobalContext.getOrNull()?.getOrNull<SharedPreferences>()?.getString("BASE_URL", null)
                ?: DEFAULT_BASE_URL

        // Retrofit rejects a base URL that does not end in a slash, so a BASE_URL setting without
        // one makes this throw when the client is built.
        fun retrofit(token: String?): Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(HttpClientFactory.createClient(token))
            .addConverterFactory(SecondaryApiService.setup())
            .build()

        /**
         * ApiRepository keeps this one instance, and rebuilds the secondary service for each call;
         * so that the base-URL setting is read at each call here too, each call builds its client.
         */
        fun create(): MainApiService = object : MainApiService {
            override suspend fun createUser(request: CreateUserRequest) =
                retrofit(null).create(MainApiService::class.java).createUser(request)
        }
    }
}
