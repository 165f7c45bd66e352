/*
 * Drives a six-character PIN keypad: the first time, it collects a PIN and a confirmation and
 * stores it in preferences; later, it checks the typed PIN against the stored one. onKeyClick is
 * the entry point. It adds or removes characters in pin or confirmPin according to pinStatus,
 * publishes the last filled index through cursorPosition, and changes the status when six
 * characters are reached. navigateToNext and intentSource have to be assigned before a PIN is
 * completed, because the success paths call navigateToNext and then vaultInitialization, which
 * reads intentSource.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.data.IntentSource
import com.lanrivel.privacydefender.data.PinStatus
import config.PinConfig
import encryption.EncryptionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.DeviceUtils

class PinViewModel (
    private val preferences: SharedPreferences,
    private val config: PinConfig,
    private val encryptionManager: EncryptionManager
    ): ViewModel() {

    // live data variables
    val cursorPosition = MutableLiveData<Int>()

    // variables
    var pin : String
    var confirmPin :String
    val buttonIds = listOf(
        R.id.char_1, R.id.char_2, R.id.char_3,
        R.id.char_4, R.id.char_5, R.id.char_6)

    /**
     * savePinToPreference writes true here, so true means a PIN already exists and the keypad
     * starts in NORMAL (verify) mode instead of SET_PIN.
     */
    val isFirstLock = preferences.getBoolean("IS_FIRST_LOCK", false)
    val savedPin = preferences.getString("LOCK_PIN", "")
    var pinStatus: PinStatus
    lateinit var intentSource : String

    lateinit var navigateToNext : () -> Unit

    init {
        pin = ""
        confirmPin = ""
        pinStatus = if (isFirstLock) PinStatus.NORMAL else PinStatus.SET_PIN
    }

    /**
     * Reads the flag on the IO dispatcher and gives false when it was never written.
     */
    suspend fun fingerPrintStatus(): Boolean{
        return withContext(Dispatchers.IO){
            preferences.getBoolean("FINGER_PRINT_ENABLED", false)
        }
    }

    fun pinsMatch(): Boolean {
        return pin == confirmPin
    }

    /* This function handles the click event of the keypad.
     * It checks which button was clicked and updates the pin or confirmPin accordingly.
     * It also manages the state of the pin status and updates the cursor position.
    */
    fun onKeyClick(view: View) {

        // Delete edits the string that the current status targets. Any other status, such as
        // WRONG_PIN or PIN_NOT_MATCHED, edits pin. For example, "123" becomes "12" and the cursor
        // goes to 1.
        if (view.id == R.id.imgDelete){
            when (pinStatus){
                PinStatus.SET_PIN -> {
                    pin = DeviceUtils.dropLastChar(pin)
                    cursorPosition.value = pin.length - 1}
                PinStatus.CONFIRM_PIN -> {
                    confirmPin = DeviceUtils.dropLastChar(confirmPin)
                    cursorPosition.value = confirmPin.length - 1}
                else -> {
                    pin = DeviceUtils.dropLastChar(pin)
                    cursorPosition.value = pin.length - 1
                }
            }
            return
        }
        // Every non-delete view is cast to TextView, and its text is taken as the typed character.
        val keyText = (view as TextView)

        // Only these three statuses accept input. While the status is WRONG_PIN, PIN_NOT_MATCHED
        // or ALL_CLEAR, key presses add nothing.
        when (pinStatus) {
            PinStatus.SET_PIN -> { pin += keyText.text
                cursorPosition.value = pin.length - 1}
            PinStatus.CONFIRM_PIN -> { confirmPin += keyText.text
                cursorPosition.value = confirmPin.length - 1}
            PinStatus.NORMAL ->  { pin += keyText.text
                cursorPosition.value = pin.length - 1}
            else -> { }
        }

        // When the sixth character arrives, the status advances and the cursor resets to -1. In
        // SET_PIN, the next keys then go to confirmPin.
        if (pinStatus == PinStatus.SET_PIN && pin.length >= 6){
            pinStatus = PinStatus.CONFIRM_PIN
            cursorPosition.value = -1
        } else if (pinStatus == PinStatus.CONFIRM_PIN && confirmPin.length >= 6){
            pinStatus = PinStatus.SETUP_COMPLETED
            cursorPosition.value = -1
        } else if (pinStatus == PinStatus.NORMAL && pin.length >= 6){
            // ALL_CLEAR is set before the comparison. It stays set only when the PIN matches; a
            // mismatch switches to WRONG_PIN and empties pin.
            pinStatus = PinStatus.ALL_CLEAR
            cursorPosition.value = -1
            if (pin == savedPin){
                navigateToNext()
                vaultInitialization()
            } else {
                pinStatus = PinStatus.WRONG_PIN
                pin = ""
                cursorPosition.value = -1
            }

        }
        // Runs in the same click that completed confirmPin, so the comparison happens at once.
        if (pinStatus ==PinStatus.SETUP_COMPLETED){
            if (pinsMatch()){
                savePinToPreference()
                pinStatus = PinStatus.ALL_CLEAR
            } else {
                // Only confirmPin is cleared; the first PIN is kept, so the user re-enters just
                // the confirmation.
                pinStatus = PinStatus.PIN_NOT_MATCHED
                confirmPin = ""
                cursorPosition.value = -1
            }
        }
    }

     fun savePinToPreference(){
        viewModelScope.launch {
            // commit() writes synchronously, so navigation and vault setup start only after the
            // PIN and flag are stored.
            preferences.edit()
                .putString("LOCK_PIN",pin)
                .putBoolean("IS_FIRST_LOCK", true)
                .commit()
            navigateToNext()
            vaultInitialization()
        }
    }

    fun vaultInitialization(){
        viewModelScope.launch {
            // The master key is loaded only when the screen was opened with the VAULT source.
            if (intentSource == IntentSource.VAULT.toString()){
                val masterKey = config.getMasterKey()
                // Only load the master key when its sealed copy opens; "" means none was stored
                if (masterKey.isNotEmpty()){
                    encryptionManager.setKey(masterKey)
                }
            }
        }
    }
}
