package com.lanrivel.privacydefender.ui.payment

import android.content.SharedPreferences
import android.webkit.WebView
import androidx.core.os.bundleOf
import backend.BackendServer
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.newUI.ui.optVerification.OTPVerificationFragment
import com.lanrivel.privacydefender.stripe.StripeFragment
import com.lanrivel.privacydefender.ui.payment.NavHostActivity.Companion.runUntil
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The paywall (J36), the OTP screen (J37) and the checkout page (J38), against the server and billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication() as PrivacyDefender
    private lateinit var prefs: SharedPreferences

    @Before fun setUp() {
        prefs = GlobalContext.get().get()
        prefs.edit().putString("BASE_URL", server.url).commit()
        runBlocking { GlobalContext.get().get<IntroAndInitializationViewModule>().registerUser(app) }
    }

    @After fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun purchased() = runBlocking { app.appContainer.billingRepository.checkPurchased().first() }

    @Test fun otpIsRefusedAndOnlyTheServerStatusMakesThePurchase() {
        val activity = NavHostActivity.start(R.id.otpFragment)
        val binding = (activity.fragment as OTPVerificationFragment).binding
        binding.input.setText("12")
        binding.button.performClick()
        assertEquals("Please enter Valid OTP", ShadowToast.getTextOfLatestToast())

        binding.input.setText("483920")
        binding.button.performClick()
        assertEquals("Invalid code", runUntil { ShadowToast.getTextOfLatestToast().takeIf { it != "Please enter Valid OTP" } })
        assertFalse(prefs.getBoolean("IS_SUBSCRIBED_USING_OTP", false))
        assertEquals(R.id.otpFragment, activity.navController.currentDestination!!.id)
        assertEquals(false, purchased())

        server.setPaid(prefs.getInt("USER_ID", -1))
        assertEquals(true, purchased())
    }

    @Test fun checkoutLoadsItsPageAndItsHomeButtonGoesBack() {
        val activity = NavHostActivity.start(R.id.otpFragment)
        activity.navController.navigate(R.id.stripeFragment, bundleOf("checkout_url" to "https://checkout.example/session/42"))
        val webView = runUntil { (activity.fragment as? StripeFragment)?.view?.findViewById<WebView>(R.id.web_view) }
        assertEquals("https://checkout.example/session/42", shadowOf(webView).lastLoadedUrl)

        (shadowOf(webView).getJavascriptInterface("AndroidInterface") as StripeFragment.WebAppInterface).onHomeButtonClick()
        assertEquals(R.id.otpFragment, runUntil { activity.navController.currentDestination!!.id.takeIf { it == R.id.otpFragment } })
    }
}
