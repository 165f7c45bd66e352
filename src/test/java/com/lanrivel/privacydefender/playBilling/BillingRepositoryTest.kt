package com.lanrivel.privacydefender.playBilling

import android.content.SharedPreferences
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The purchase check: unpaid until a plan is bought in Play, then paid, and the purchase reported once. */
@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {
    private val server = BackendServer.start()

    @After fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test fun unpaidUntilAPlanIsBought() {
        val app = RuntimeEnvironment.getApplication() as PrivacyDefender
        val prefs: SharedPreferences = GlobalContext.get().get()
        prefs.edit().putString("BASE_URL", server.url).commit()
        runBlocking { GlobalContext.get().get<IntroAndInitializationViewModule>().registerUser(app) }
        val billing = app.appContainer.billingRepository
        assertEquals(false, runBlocking { billing.checkPurchased().first() })

        BillingClient.setPurchased(app, "pda_subs_six_month")
        repeat(100) { if (runBlocking { billing.checkPurchased().first() } != true) Thread.sleep(50) }
        assertEquals(true, runBlocking { billing.checkPurchased().first() })
        assertTrue(runBlocking { billing.observePurchase("pda_subs_six_month").first() })
        assertFalse(runBlocking { billing.observePurchase("pda_subs_one_month").first() })
        runBlocking { billing.refreshPurchases() }
        val reports = server.user(prefs.getInt("USER_ID", -1))!!.reports["purchase"]!!
        assertEquals(listOf("GPA.pda_subs_six_month"), reports.map { it.get("order_id").asString })
    }
}
