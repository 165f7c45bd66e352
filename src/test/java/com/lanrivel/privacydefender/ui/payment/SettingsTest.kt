/*
 * Exercises the settings screen, the paywall, the OTP screen and the checkout web page through
 * NavHostTestActivity. They run against the server from startServer and the app's billing
 * repository. setUp registers a user before every test. purchased() reads the first value of the
 * billing repository's purchase flow, which tells whether the app counts the user as paid. The
 * tests cover the account code and its edit dialog, the rows that start other activities, the plan
 * prices, OTP refusals, the rule that only the server's paid status makes purchased() true, and a
 * checkout page that keeps its URL across a lifecycle round trip.
 */
package com.lanrivel.privacydefender.ui.payment

import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.binding.ExpandableCardBinding
import com.android.billingclient.api.BillingClient
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.newUI.ui.optVerification.OTPVerificationFragment
import com.lanrivel.privacydefender.registerUser
import com.lanrivel.privacydefender.reposotries.ApiRepository
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.stripe.StripeFragment
import com.lanrivel.privacydefender.tearDownApp
import com.lanrivel.privacydefender.ui.agreement.LanguageSelection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings, the paywall, the OTP screen and the checkout page, against the server and billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = startServer()
    private val app = RuntimeEnvironment.getApplication() as PrivacyDefender
    private val prefs: SharedPreferences = GlobalContext.get().get()

    /**
     * Each test starts with a registered user, so server lookups by the saved USER_ID succeed.
     */
    @Before fun setUp() = registerUser()

    @After fun tearDown() = tearDownApp(server)

    /**
     * Takes only the first emission, so each call samples the state at that moment rather than
     * waiting for a change.
     */
    private fun purchased() = runBlocking { app.appContainer.billingRepository.checkPurchased().first() }

    @Test fun accountCodeRowsAndCancelSubscription() {
        // Fetched for the user from setUp, before the next registration; the test later enters it
        // as the new account code.
        val otherCode = runBlocking { GlobalContext.get().get<ApiRepository>().getUserUniqueCode() }
        // A second registration replaces the saved user, so the account on screen differs from the
        // code fetched above, as the assertNotEquals confirms.
        registerUser()
        // With USER_CODE removed from the preferences, the code the screen shows has to come from
        // elsewhere.
        prefs.edit().remove("USER_CODE").commit()
        val user = server.user(prefs.getInt("USER_ID", -1))!!

        val host = NavHostTestActivity.start(R.id.settingsFragment)
        val view = host.fragment.requireView()
        val code = view.findViewById<TextView>(R.id.account_id)
        // The code arrives asynchronously, so the test polls until the text is filled in.
        runUntil { code.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(user.code, code.text.toString())
        assertNotEquals(otherCode, user.code)

        view.findViewById<View>(R.id.edit_icon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editText).setText(otherCode)
        dialog.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Account Updated", runUntil { ShadowToast.getTextOfLatestToast().takeIf { it == "Account Updated" } })
        // Saving changes the code on the server, not only on screen.
        assertEquals(otherCode, user.code)
        assertEquals(otherCode, runUntil { code.text.toString().takeIf { it == otherCode } })

        // Each container click below starts one activity, read back in order from the shadow's
        // queue of started activities.
        val started = shadowOf(host)
        view.findViewById<View>(R.id.third_container).performClick()
        assertEquals(LanguageSelection::class.java.name, started.nextStartedActivity.component!!.className)
        view.findViewById<View>(R.id.tenth_container).performClick()
        // The share row wraps an ACTION_SEND intent in the EXTRA_INTENT of the intent it starts.
        assertEquals(Intent.ACTION_SEND, started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        view.findViewById<View>(R.id.eighth_container).performClick()
        assertEquals("market://details?id=com.lanrivel.privacydefender", started.nextStartedActivity.dataString)
        view.findViewById<View>(R.id.fifth_container).performClick()
        assertEquals("https://product.example/termsconditions", started.nextStartedActivity.dataString)
        view.findViewById<View>(R.id.seventh_container).performClick()
        assertEquals("https://product.example/PrivacyPolicy/", started.nextStartedActivity.dataString)

        val cancel = view.findViewById<View>(R.id.ninth_container)
        // The cancel-subscription row is hidden while nothing is bought, and it appears once the
        // billing client reports the monthly plan as purchased.
        runUntil { cancel.takeIf { it.visibility == View.GONE } }
        BillingClient.setPurchased(app, "pda_subs_one_month")
        runUntil { cancel.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test fun paywallListsThePlansUnpaidAndOpensTheOtpAndCheckoutRoutes() {
        val host = NavHostTestActivity.start(R.id.paymentDetailsFragment)
        val binding = ExpandableCardBinding.bind(host.fragment.requireView())
        // For an unpaid user the unsubscribed layout must be shown and the subscribed one hidden.
        runUntil { binding.progressRow.unsubscribebLayout.takeIf { it.isShown } }
        assertFalse(binding.progressRow.subscribedLayout.isShown)
        // Waits for this price text to be filled before reading all the plan texts.
        runUntil { binding.subtitleRow.valueFirst.text.takeIf { it.isNotEmpty() } }
        assertEquals("$4.99/", binding.titleRow.valueSecond.text.toString())
        assertEquals("$24.99/", binding.statusRow.valueSecond.text.toString())
        assertEquals("$29.99/", binding.subtitleRow.valueSecond.text.toString())
        assertEquals("$59.99", binding.subtitleRow.valueFirst.text.toString())
        assertEquals("51 %", binding.subtitleRow.titleText.text.toString())

        host.navController.navigate(R.id.action_paymentdetailsFragment_to_otpVerificationFragment)
        runUntil { host.fragment as? OTPVerificationFragment }
        // The OTP screen is popped, so the checkout action starts from the paywall again; each
        // route only has to reach its fragment.
        host.navController.popBackStack()
        host.navController.navigate(R.id.action_paymentdetailsFragment_to_stripeFragment, bundleOf("checkout_url" to "https://checkout.example/s/1"))
        runUntil { host.fragment as? StripeFragment }
    }

    @Test fun otpIsRefusedAndOnlyTheServerStatusMakesThePurchase() {
        val host = NavHostTestActivity.start(R.id.otpFragment)
        val binding = (host.fragment as OTPVerificationFragment).binding
        binding.input.setText("12")
        binding.button.performClick()
        // A two-digit code is refused on the device with a toast, before any server call.
        assertEquals("Please enter Valid OTP", ShadowToast.getTextOfLatestToast())

        binding.input.setText("483920")
        binding.button.performClick()
        // A six-digit code goes to the server, which refuses it; the test waits for a toast other
        // than the local one.
        assertEquals("Invalid code", runUntil { ShadowToast.getTextOfLatestToast().takeIf { it != "Please enter Valid OTP" } })
        assertFalse(prefs.getBoolean("IS_SUBSCRIBED_USING_OTP", false))
        // After the refusal, the user stays on the OTP screen and is not marked as subscribed.
        assertEquals(R.id.otpFragment, host.navController.currentDestination!!.id)
        assertEquals(false, purchased())

        // Only after the server marks the user as paid does purchased() turn true.
        server.setPaid(prefs.getInt("USER_ID", -1))
        assertEquals(true, purchased())
    }

    @Test fun checkoutLoadsItsPageAndItsHomeButtonGoesBack() {
        val host = NavHostTestActivity.start(R.id.paymentDetailsFragment)
        host.navController.navigate(R.id.action_paymentdetailsFragment_to_stripeFragment, bundleOf("checkout_url" to "https://checkout.example/s/42"))
        // The web view exists only once the fragment's view has been created.
        val webView = runUntil { (host.fragment as? StripeFragment)?.view?.findViewById<WebView>(R.id.web_view) }
        assertEquals("https://checkout.example/s/42", shadowOf(webView).lastLoadedUrl)
        // the user goes on within the checkout, leaves the app and comes back to the same page
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        // Loading a later page moves lastLoadedUrl forward. The check after the lifecycle round
        // trip then shows the fragment did not reload the first URL on resume.
        webView.loadUrl("https://checkout.example/s/42/confirm")
        shadowOf(Looper.getMainLooper()).idle()
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED))
            // Capping the fragment at STARTED and then RESUMED takes it through pause and resume,
            // as when the user comes back to the app.
            host.host.childFragmentManager.beginTransaction().setMaxLifecycle(host.fragment, state).commitNow()
        assertEquals("https://checkout.example/s/42/confirm", shadowOf(webView).lastLoadedUrl)

        (shadowOf(webView).getJavascriptInterface("AndroidInterface") as StripeFragment.WebAppInterface).onHomeButtonClick()
        // The page's JavaScript interface calls the home button handler, which must navigate back
        // to the paywall.
        assertEquals(R.id.paymentDetailsFragment, runUntil { host.navController.currentDestination!!.id.takeIf { it == R.id.paymentDetailsFragment } })
    }
}
