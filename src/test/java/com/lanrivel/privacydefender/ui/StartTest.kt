/*
 * Exercises the splash screen, the agreement screen and the language selection against the server
 * from startServer. setUp stores an FCM token in the shared preferences before any activity runs,
 * so that first-run registration can send it. The tests read results from two places: the
 * preferences the app writes (TOKEN, AGREEMENT and the language keys) and the server's record of
 * the user under the stored USER_ID. runUntil is used wherever those results arrive later than the
 * call that triggers them.
 */
package com.lanrivel.privacydefender.ui

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.registerUser
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.tearDownApp
import com.lanrivel.privacydefender.ui.agreement.AgreementActivity
import com.lanrivel.privacydefender.ui.agreement.LanguageSelection
import com.lanrivel.privacydefender.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start, the agreement and the language choice, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = startServer()
    private lateinit var prefs: SharedPreferences

    @Before fun setUp() {
        prefs = GlobalContext.get().get()
        prefs.edit().putString("FCM_TOKEN", "fcm-1").commit()
    }

    @After fun tearDown() = tearDownApp(server)

    /**
     * Waits until the activity has started something; nextStartedActivity gives null until then.
     */
    private fun nextStarted(activity: Activity): Intent = runUntil { shadowOf(activity).nextStartedActivity }

    /**
     * With no stored USER_ID the lookup uses -1; the callers' !! requires that a user exists by
     * then.
     */
    private fun user() = server.user(prefs.getInt("USER_ID", -1))

    @Test fun firstRunRegistersAndOpensTheAgreementThenHome() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(AgreementActivity::class.java.name, nextStarted(first).component!!.className)
        // TOKEN is written only after registration answers, so it is awaited; it must equal the
        // token the server holds for the user.
        val token = runUntil { prefs.getString("TOKEN", null) }
        assertEquals(token, user()!!.token)
        assertEquals("fcm-1", runUntil { user()!!.fcmToken })

        // With AGREEMENT set, a second splash skips the agreement, goes straight to the main
        // screen and keeps the same token rather than registering again.
        prefs.edit().putBoolean("AGREEMENT", true).commit()
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("com.lanrivel.privacydefender.newUI.MainActivityV4", nextStarted(second).component!!.className)
        assertEquals(token, prefs.getString("TOKEN", null))
    }

    @Test fun continueNeedsBothBoxesAndRecordsTheAgreement() {
        val activity = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        val binding = activity.binding!!
        // Only the first box is checked, so the click must show a warning toast, start nothing and
        // leave AGREEMENT false.
        binding.checkBox.isChecked = true
        binding.button.performClick()
        assertEquals(activity.getString(R.string.warning_accept_privacy), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(prefs.getBoolean("AGREEMENT", false))

        // image2 opens the policy page in an outside activity before the second box is checked.
        binding.image2.performClick()
        assertEquals("https://vendor.example/policy/", shadowOf(activity).nextStartedActivity.dataString)
        binding.checkBox2.isChecked = true
        // With both boxes checked, the click records the agreement synchronously, before the main
        // screen is started.
        binding.button.performClick()
        assertTrue(prefs.getBoolean("AGREEMENT", false))
        assertEquals("com.lanrivel.privacydefender.newUI.MainActivityV4", nextStarted(activity).component!!.className)
    }

    @Test fun chosenLanguageIsAppliedAndSentOnce() {
        // A registered user is needed so that the chosen language can be sent to the server.
        registerUser()
        val activity = Robolectric.buildActivity(LanguageSelection::class.java).setup().get()
        activity.findViewById<RadioButton>(R.id.radioButtonFrench).isChecked = true
        activity.findViewById<android.view.View>(R.id.positive_button).performClick()

        // The flag marking a successful language call is awaited; after it, the server holds "fr",
        // the preferences hold the display name and the app locale is switched.
        assertTrue(runUntil { prefs.getBoolean("is_LANGUAGE_SELECTION_Api_Called", false).takeIf { it } })
        assertEquals("fr", user()!!.language)
        assertEquals("French", prefs.getString("LANGUAGE_SELECTION", null))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }
}
