package com.lanrivel.privacydefender.vault

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.database.AppDatabase
import com.lanrivel.privacydefender.database.secureVault.PhotokDatabase
import com.lanrivel.privacydefender.ui.masterPassword.CreateMasterPasswordFragment
import com.lanrivel.privacydefender.ui.masterPassword.VerifyMasterKeyFragment
import com.lanrivel.privacydefender.ui.pin.CreatePinFragment
import config.PinConfig
import encryption.EncryptionManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Opens [destination] of the app's navigation graph with [args], as the main screen's nav host would. */
fun openDestination(destination: Int, args: Bundle? = null): NavHostFragment {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    host.navController.setGraph(host.navController.navInflater.inflate(R.xml.mobile_navigation2).apply { setStartDestination(destination) }, args)
    shadowOf(Looper.getMainLooper()).idle()
    return host
}

/** Runs the main looper in 100 ms steps, while background work goes on, until [value] gives something (10 s at most). */
fun <T> runUntil(value: () -> T?): T {
    var result = value()
    var steps = 0
    while (result == null && steps++ < 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        result = value()
    }
    return result!!
}

/** Taps, one by one, the keypad keys under [root] that read [digits]. */
fun pressKeys(root: View, digits: String) {
    val keys = mutableMapOf<String, View>()
    fun collect(view: View) {
        if (view is TextView && view.text.length == 1) keys[view.text.toString()] = view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(root)
    digits.forEach { keys[it.toString()]!!.performClick() }
    shadowOf(Looper.getMainLooper()).idle()
}

fun closeDatabases() {
    AppDatabase.INSTANCE?.close()
    AppDatabase.INSTANCE = null
    PhotokDatabase.INSTANCE?.close()
    PhotokDatabase.INSTANCE = null
    stopKoin()
}

/** The master password (J33) and the PIN (J32) that lead to the vault or the app lock. */
@RunWith(RobolectricTestRunner::class)
class PinAndMasterPasswordTest {
    private val prefs: SharedPreferences = GlobalContext.get().get()

    @After fun tearDown() = closeDatabases()

    private fun NavHostFragment.shown() = childFragmentManager.primaryNavigationFragment!!

    @Test fun masterPasswordNeedsDigitCasesAndLengthThenVerifies() {
        val host = openDestination(R.id.createMasterPasswordFragment2, bundleOf("intentSource" to "VAULT"))
        val form = (host.shown() as CreateMasterPasswordFragment).binding
        for (weak in listOf("password1", "PASSWORD1", "Password", "Pass1")) {
            form.password.setText(weak)
            assertFalse(weak, form.confirmPassword.isEnabled)
        }
        form.password.setText("Passw0rd1")
        assertTrue(form.confirmPassword.isEnabled)
        form.confirmPassword.setText("Passw0rd")
        assertEquals(View.GONE, form.submitButton.visibility)
        form.confirmPassword.setText("Passw0rd1")
        form.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.CreatePinFragment, host.navController.currentDestination!!.id)
        assertEquals("Passw0rd1", GlobalContext.get().get<PinConfig>().getMasterKey())
        assertTrue(prefs.getBoolean("IS_MASTER_FIRST_LOCK", false))

        val verify = openDestination(R.id.verifyMasterKeyFragment2)
        val input = (verify.shown() as VerifyMasterKeyFragment).binding
        input.inputField.setText("Passw0rd2")
        input.submitButton.performClick()
        assertEquals(verify.getString(R.string.pin_verification_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.verifyMasterKeyFragment2, verify.navController.currentDestination!!.id)
        input.inputField.setText("Passw0rd1")
        input.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.CreatePinFragment, verify.navController.currentDestination!!.id)
        assertEquals("RESET", verify.navController.currentBackStackEntry!!.arguments!!.getString("intentSource"))
    }

    @Test fun pinEnteredTwiceIsSavedAndOpensTheVault() {
        prefs.edit().putString("MASTER_KEY", "Passw0rd1").commit()
        GlobalContext.get().get<PinConfig>().storeKey(lg.KeyUtils.encrypt("Passw0rd1", lg.KeyUtils.defaultKey()))
        val host = openDestination(R.id.CreatePinFragment, bundleOf("intentSource" to "VAULT"))
        val pin = (host.shown() as CreatePinFragment).binding
        pressKeys(pin.root, "123456")
        assertEquals(host.getString(R.string.confirm_pin), pin.subtitleText.text)
        pressKeys(pin.root, "123450")
        assertEquals(host.getString(R.string.pin_do_not_match), pin.subtitleText.text)
        assertNull(prefs.getString("LOCK_PIN", null))
        pressKeys(pin.root, "123456")
        assertEquals("123456", prefs.getString("LOCK_PIN", null))
        assertEquals(R.id.secureVaultFragment, host.navController.currentDestination!!.id)
        assertNotNull(GlobalContext.get().get<EncryptionManager>().encrypt(byteArrayOf(1)))
    }
}
