package com.lanrivel.privacydefender.ui.payment

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.reposotries.ApiRepository
import com.lanrivel.privacydefender.ui.agreement.LanguageSelection
import com.lanrivel.privacydefender.ui.payment.NavHostActivity.Companion.runUntil
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings screen (J35) against the server and billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication() as PrivacyDefender
    private val prefs: SharedPreferences = GlobalContext.get().get()

    @After fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun register() = runBlocking { GlobalContext.get().get<IntroAndInitializationViewModule>().registerUser(app) }

    @Test fun accountCodeRowsAndCancelSubscription() {
        prefs.edit().putString("BASE_URL", server.url).commit()
        register()
        val otherCode = runBlocking { GlobalContext.get().get<ApiRepository>().getUserUniqueCode() }
        register()
        prefs.edit().remove("USER_CODE").commit()
        val user = server.user(prefs.getInt("USER_ID", -1))!!

        val activity = NavHostActivity.start(R.id.settingsFragment)
        val view = activity.fragment.requireView()
        val code = view.findViewById<TextView>(R.id.account_id)
        runUntil { code.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(user.code, code.text.toString())
        assertNotEquals(otherCode, user.code)

        view.findViewById<View>(R.id.edit_icon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editText).setText(otherCode)
        dialog.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Account Updated", runUntil { ShadowToast.getTextOfLatestToast().takeIf { it == "Account Updated" } })
        assertEquals(otherCode, user.code)
        assertEquals(otherCode, runUntil { code.text.toString().takeIf { it == otherCode } })

        val started = shadowOf(activity)
        view.findViewById<View>(R.id.third_container).performClick()
        assertEquals(LanguageSelection::class.java.name, started.nextStartedActivity.component!!.className)
        view.findViewById<View>(R.id.tenth_container).performClick()
        assertEquals(Intent.ACTION_SEND, started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        view.findViewById<View>(R.id.eighth_container).performClick()
        assertEquals("market://details?id=com.lanrivel.privacydefender", started.nextStartedActivity.dataString)
        view.findViewById<View>(R.id.fifth_container).performClick()
        assertEquals("https://product.example/termsconditions", started.nextStartedActivity.dataString)
        view.findViewById<View>(R.id.seventh_container).performClick()
        assertEquals("https://product.example/PrivacyPolicy/", started.nextStartedActivity.dataString)

        val cancel = view.findViewById<View>(R.id.ninth_container)
        runUntil { cancel.takeIf { it.visibility == View.GONE } }
        BillingClient.setPurchased(app, "pda_subs_one_month")
        runUntil { cancel.takeIf { it.visibility == View.VISIBLE } }
    }
}
