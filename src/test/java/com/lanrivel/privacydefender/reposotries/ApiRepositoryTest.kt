/*
 * Exercises ApiRepository over real HTTP against a BackendServer started for each test. setUp
 * points the BASE_URL preference at that server, serves the same preferences through Koin and
 * builds the repository. Most tests call register() first, so the repository holds a user id and
 * token before the call under test. The tests cover ping status codes, host classification for the
 * firewall and web guard, app reputation and hash lookups, scan answers, subscription status and
 * swapping to another account by its code. The preferences must be written before any repository
 * call is made.
 */
package com.lanrivel.privacydefender.reposotries

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import api.MainApiService
import app.dao.PermissionStateDao
import backend.BackendServer
import com.lanrivel.privacydefender.network.request.AppReputationRequest
import com.lanrivel.privacydefender.network.request.CreateUserRequest
import com.lanrivel.privacydefender.network.request.FirewallRequest
import com.lanrivel.privacydefender.network.request.OTPVerifyRequest
import com.lanrivel.privacydefender.network.request.ScanRequest
import com.lanrivel.privacydefender.network.response.ApiResultState
import com.lanrivel.privacydefender.network.response.ScanRequestResponse
import com.lanrivel.privacydefender.tearDownApp
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** ApiRepository against the server stand-in over HTTP, the base-URL setting pointing at it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiRepositoryTest {
    /**
     * Started as the test instance is built, before setUp reads its url.
     */
    private val server = BackendServer.start()
    /**
     * This named preferences file is handed to the repository and also served by Koin, so both
     * read the same BASE_URL, TOKEN, USER_ID and USER_CODE values.
     */
    private val prefs: SharedPreferences =
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_defender", Context.MODE_PRIVATE)
    private lateinit var repo: ApiRepository

    @Before fun setUp() {
        // commit() writes synchronously, so these values are in place before Koin starts and
        // before the repository is created.
        prefs.edit().putString("BASE_URL", server.url).putString("FCM_TOKEN", "fcm-1").commit()
        startKoin { modules(module { single { prefs } }) }
        // ApiRepository's calls never touch this DAO.
        val dao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PermissionStateDao::class.java)) { _, _, _ -> null }
        repo = ApiRepository(MainApiService.create(), dao as PermissionStateDao, prefs)
    }

    @After fun tearDown() = tearDownApp(server)

    /**
     * Creates a user on the server and returns the USER_ID the repository stored, or -1 if none
     * was stored.
     */
    private fun register(): Int = runBlocking {
        assertTrue(repo.createUser(CreateUserRequest("14", emptyList(), "", "", "", "key", "Pixel", "phone", "", 1, "", "", "", "0", "", "uuid", "1.0")))
        prefs.getInt("USER_ID", -1)
    }

    /**
     * Builds a request in which only the address varies. The same helper feeds both
     * firewallApiCall and webGuardApiCall.
     */
    private fun host(address: String) = FirewallRequest(1, 10001, "", address, "", "Chrome", "com.android.chrome", "", "1", 1, 0, "", "", 0)

    @Test fun registersTheUserAndSendsTheFcmTokenAndAnUnknownTokenGets401() = runBlocking {
        // The server never issued this token, so the ping must come back 401 before registration
        // replaces the token.
        prefs.edit().putString("TOKEN", "stale").commit()
        assertEquals(401, repo.server_pinging())
        val key = register()
        assertEquals(server.user(key)!!.token, prefs.getString("TOKEN", ""))
        assertTrue(prefs.getBoolean("API_CALLED", false))
        assertEquals("fcm-1", server.user(key)!!.fcmToken)
        assertEquals(200, repo.server_pinging())
    }

    @Test fun hostsAreClassifiedFromTheDataFile() = runBlocking {
        register()
        // The call shape is the same in all three cases and only the address changes the expected
        // pair. The web guard case also takes a full URL with a path and query.
        assertEquals(1 to 2, repo.firewallApiCall(host("cdn.adservice.example"))!!.evaluateBlockStatus())
        assertEquals(1 to 1, repo.webGuardApiCall(host("https://malware.example/get?x=1"))!!.evaluateBlockStatus())
        assertEquals(0 to 0, repo.webGuardApiCall(host("notmalware.example"))!!.evaluateBlockStatus())
    }

    @Test fun appReputationAndApkHashes() = runBlocking {
        register()
        fun app(pkg: String, source: String) =
            AppReputationRequest(pkg, pkg, "a", "b", "c", source, 1, "1.0", 0, emptyList(), 0, 1, 10001)
        val trojan = repo.appReputationApiCall(app("com.example.trojan", "com.android.vending"))!!
        assertEquals(1, trojan.app_response_key)
        assertEquals("verified", trojan.app_source_status)
        // The installer source here differs from the first case, and the expected key and source
        // status change with it.
        val sideloaded = repo.appReputationApiCall(app("org.some.app", "com.google.android.packageinstaller"))!!
        assertEquals(0, sideloaded.app_response_key)
        assertEquals("unverified", sideloaded.app_source_status)
        assertTrue(repo.checkForHash("9e107d9d372bb6826bd81d3542a419d6"))
        assertFalse(repo.checkForHash("d41d8cd98f00b204e9800998ecf8427e"))
    }

    @Test fun scansAreAnsweredByHash() = runBlocking {
        val key = register()
        val eicar = "44d88612fea8a8f36de82e1278abb02f"
        // Two hashes are sent but only the flagged one comes back. scanMalFileObserverApi then
        // returns that same flagged hash.
        val found = repo.scanDataApiCall(ScanRequest(listOf(eicar, "d41d8cd98f00b204e9800998ecf8427e"), key, 0, 22, "scan-1", 1, 1))!!
        assertEquals(listOf(eicar), found.map { (it as ScanRequestResponse).fileHash })
        assertEquals(listOf(eicar), repo.scanMalFileObserverApi())
    }

    @Test fun otpIsRefusedAndOnlyTheTestMakesTheUserPaid() = runBlocking {
        val key = register()
        // The OTP path cannot make the user paid here. Only server.setPaid changes what the next
        // checkSubscriptionStatus returns.
        assertTrue(repo.verifyOTP(OTPVerifyRequest("123456")).isFailure)
        assertEquals(ApiResultState.Success(false), repo.checkSubscriptionStatus().single())
        server.setPaid(key)
        assertEquals(ApiResultState.Success(true), repo.checkSubscriptionStatus().single())
    }

    @Test fun accountCodeIsIssuedAndSwappedToAPaidAccount() = runBlocking {
        val first = register()
        // The first user's code is read before the second registration makes another user current.
        val paidCode = repo.getUserUniqueCode()
        server.setPaid(first)
        register()
        val ownCode = repo.getUserUniqueCode()
        assertEquals(ownCode, prefs.getString("USER_CODE", ""))
        // An unknown code returns false and leaves USER_CODE unchanged. The paid user's code is
        // then accepted and stored, and it turns the subscription check true.
        assertFalse(repo.changeAccountId("NOSUCHCODE"))
        assertTrue(repo.changeAccountId(paidCode))
        assertEquals(paidCode, prefs.getString("USER_CODE", ""))
        assertEquals(ApiResultState.Success(true), repo.checkSubscriptionStatus().single())
    }
}
