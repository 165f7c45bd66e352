/*
 * Tests creating and verifying the master password and creating the PIN. The forms are driven
 * through their bindings and the keypad through pressKeys. The master-password test then starts a
 * fresh host on the verify screen, which must accept the password just created and reject another.
 * The PIN test seeds the master key itself, enters the PIN twice and expects the vault screen and
 * a working encryption manager.
 */
package com.lanrivel.privacydefender.vault

import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.ui.masterPassword.CreateMasterPasswordFragment
import com.lanrivel.privacydefender.ui.masterPassword.VerifyMasterKeyFragment
import com.lanrivel.privacydefender.tearDownApp
import com.lanrivel.privacydefender.ui.pin.CreatePinFragment
import config.PinConfig
import encryption.EncryptionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Taps, one by one, the keypad keys under [root] that read [digits]. */
fun pressKeys(root: View, digits: String) {
    // Keys are found by their one-character text, so any single-character TextView under root
    // counts; a later view with the same text replaces an earlier one.
    val keys = mutableMapOf<String, View>()
    fun collect(view: View) {
        if (view is TextView && view.text.length == 1) keys[view.text.toString()] = view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(root)
    // A character with no matching key makes the !! throw, which fails the test.
    digits.forEach { keys[it.toString()]!!.performClick() }
    // Runs the posted work, so the screen reflects every tap before the caller checks it.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The master password and the PIN that lead to the vault or the app lock. */
@RunWith(RobolectricTestRunner::class)
class PinAndMasterPasswordTest {
    /**
     * Resolved at construction. This class starts no server, so tearDownApp is called without one.
     */
    private val prefs: SharedPreferences = GlobalContext.get().get()

    /**
     * No server is passed because this class never starts one.
     */
    @After fun tearDown() = tearDownApp()

    @Test fun masterPasswordNeedsDigitCasesAndLengthThenVerifies() {
        val host = NavHostTestActivity.start(R.id.createMasterPasswordFragment2, "intentSource" to "VAULT")
        val form = (host.fragment as CreateMasterPasswordFragment).binding
        // Each password breaks one rule: password1 has no upper case, PASSWORD1 no lower case,
        // Password no digit, and Pass1 is only five characters. In each case confirm stays
        // disabled.
        for (weak in listOf("password1", "PASSWORD1", "Password", "Pass1")) {
            form.password.setText(weak)
            assertFalse(weak, form.confirmPassword.isEnabled)
        }
        form.password.setText("Passw0rd1")
        assertTrue(form.confirmPassword.isEnabled)
        form.confirmPassword.setText("Passw0rd")
        // A confirmation that differs keeps the submit button hidden.
        assertEquals(View.GONE, form.submitButton.visibility)
        form.confirmPassword.setText("Passw0rd1")
        form.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.CreatePinFragment, host.navController.currentDestination!!.id)
        // The stored key reads back through PinConfig as the plain password.
        assertEquals("Passw0rd1", GlobalContext.get().get<PinConfig>().getMasterKey())
        assertNull(prefs.getString("MASTER_KEY", null)) // only the sealed copy is kept
        assertTrue(prefs.getBoolean("IS_MASTER_FIRST_LOCK", false))

        // A new host on the verify screen, which checks against the key saved above.
        val verify = NavHostTestActivity.start(R.id.verifyMasterKeyFragment2)
        val input = (verify.fragment as VerifyMasterKeyFragment).binding
        input.inputField.setText("Passw0rd2")
        input.submitButton.performClick()
        // A wrong password shows the failure toast and leaves the user on the verify screen.
        assertEquals(verify.getString(R.string.pin_verification_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.verifyMasterKeyFragment2, verify.navController.currentDestination!!.id)
        input.inputField.setText("Passw0rd1")
        input.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.CreatePinFragment, verify.navController.currentDestination!!.id)
        // After a successful check the PIN screen opens with intentSource RESET rather than VAULT.
        assertEquals("RESET", verify.navController.currentBackStackEntry!!.arguments!!.getString("intentSource"))
    }

    @Test fun pinEnteredTwiceIsSavedAndOpensTheVault() {
        // Seeds the master key in encrypted form, as the master-password screen would have stored
        // it.
        GlobalContext.get().get<PinConfig>().storeKey(lg.KeyUtils.encrypt("Passw0rd1", lg.KeyUtils.defaultKey()))
        val host = NavHostTestActivity.start(R.id.CreatePinFragment, "intentSource" to "VAULT")
        val pin = (host.fragment as CreatePinFragment).binding
        pressKeys(pin.root, "123456")
        // After six digits the screen asks for the PIN again to confirm it.
        assertEquals(host.getString(R.string.confirm_pin), pin.subtitleText.text)
        pressKeys(pin.root, "123450")
        // A mismatch is reported and nothing is saved.
        assertEquals(host.getString(R.string.pin_do_not_match), pin.subtitleText.text)
        assertNull(prefs.getString("LOCK_PIN", null))
        pressKeys(pin.root, "123456")
        // After a mismatch the first PIN is still the one to confirm, so entering 123456 again
        // saves it.
        assertEquals("123456", prefs.getString("LOCK_PIN", null))
        assertEquals(R.id.secureVaultFragment, host.navController.currentDestination!!.id)
        // encrypt returns a value once the vault has opened, which shows the encryption manager is
        // usable.
        assertNotNull(GlobalContext.get().get<EncryptionManager>().encrypt(byteArrayOf(1)))
    }
}
