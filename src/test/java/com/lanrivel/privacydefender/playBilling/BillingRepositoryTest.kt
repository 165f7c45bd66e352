/*
 * Checks the billing repository end to end under Robolectric. A freshly registered user reads as
 * unpaid. The test then simulates a Play purchase of the six-month plan and waits for the
 * purchased state. It checks that only that product is seen as bought, and that after refreshing
 * purchases the server holds one purchase report carrying the order id.
 */
package com.lanrivel.privacydefender.playBilling

import android.content.SharedPreferences
import com.android.billingclient.api.BillingClient
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.registerUser
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.tearDownApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The purchase check: unpaid until a plan is bought in Play, then paid, and the purchase reported once. */
@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {
    /**
     * Started when the test instance is built and stopped in tearDown through tearDownApp, so each
     * test method gets its own server.
     */
    private val server = startServer()

    @After fun tearDown() = tearDownApp(server)

    @Test fun unpaidUntilAPlanIsBought() {
        val app = RuntimeEnvironment.getApplication() as PrivacyDefender
        val prefs: SharedPreferences = GlobalContext.get().get()
        registerUser()
        val billing = app.appContainer.billingRepository
        // first() takes only the current value of the flow, so this reads the state once instead
        // of waiting for a change.
        assertEquals(false, runBlocking { billing.checkPurchased().first() })

        BillingClient.setPurchased(app, "pda_subs_six_month")
        // The purchase state updates asynchronously after setPurchased. The takeIf yields null
        // until checkPurchased reports true, so runUntil keeps polling until then.
        runUntil { true.takeIf { runBlocking { billing.checkPurchased().first() } == true } }
        assertEquals(true, runBlocking { billing.checkPurchased().first() })
        assertTrue(runBlocking { billing.observePurchase("pda_subs_six_month").first() })
        assertFalse(runBlocking { billing.observePurchase("pda_subs_one_month").first() })
        runBlocking { billing.refreshPurchases() }
        // Exactly one entry is expected, so the purchase must not be reported a second time even
        // after refreshPurchases runs.
        val reports = runUntil { server.user(prefs.getInt("USER_ID", -1))!!.reports["purchase"] } // sent off the main thread
        assertEquals(listOf("GPA.pda_subs_six_month"), reports.map { it.get("order_id").asString })
    }
}
