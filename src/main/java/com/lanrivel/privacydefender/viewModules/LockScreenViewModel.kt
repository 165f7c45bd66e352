/*
 * Drives a six-digit PIN lock screen as a state machine on pinStatus, fed one key at a time by
 * onKeyPressed. On first use it collects a PIN, asks for it again and saves it when both match;
 * later it compares entry against the stored PIN. pinMessage publishes the index of the last
 * entered digit, with -1 signalling an empty or reset entry. navigateToNext must be set by the
 * view before six digits are reached.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.data.PinStatus
import app.util.DeviceUtils.dropLastChar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LockScreenViewModel(
    private val prefs: SharedPreferences
) : ViewModel() {
    var pinStatus: PinStatus
    private val _pinMessage = MutableLiveData<Int>()
    val pinMessage: LiveData<Int> get() = _pinMessage
    /**
     * True only after savePinToPreference has stored a PIN, which makes the screen start in NORMAL
     * instead of SET_PIN.
     */
    private val isFirstLock = prefs.getBoolean("IS_FIRST_LOCK", false)
    private var enteredPin = ""
    private var confirmPin = ""
    /**
     * Read once at construction, so a PIN saved later by this same instance is not compared
     * against here.
     */
    private val savedPin = prefs.getString("LOCK_PIN", "")
    /**
     * Calling navigateToNext before the view assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  navigateToNext : () -> Unit
    val pinButtonIds = listOf(
        R.id.btn_pin_1,
        R.id.btn_pin_2,
        R.id.btn_pin_3,
        R.id.btn_pin_4,
        R.id.btn_pin_5,
        R.id.btn_pin_6
    )
    init {
        pinStatus = if (isFirstLock) PinStatus.NORMAL else PinStatus.SET_PIN
    }

    fun arePinsMatching(): Boolean {
       return enteredPin == confirmPin
    }

    suspend fun getAskOnceStatus() = withContext(Dispatchers.IO) {
        prefs.getBoolean("ASK_ONCE", false)
    }

    suspend fun getFingerprintStatus() = withContext(Dispatchers.IO) {
        prefs.getBoolean("FINGER_PRINT_ENABLED", false)
    }

    /**
     * Example: in SET_PIN with "123", delete leaves "12" and pinMessage becomes 1.
     */
    fun onKeyPressed(view: View) {
        if (view.id == R.id.btn_del) {
            when (pinStatus) {
                PinStatus.SET_PIN -> {
                    enteredPin = dropLastChar(enteredPin)
                    _pinMessage.value = enteredPin.length - 1
                }

                PinStatus.CONFIRM_PIN -> {
                    confirmPin = dropLastChar(confirmPin)
                    _pinMessage.value = confirmPin.length - 1
                }

                else -> {
                    enteredPin = dropLastChar(enteredPin)
                    _pinMessage.value = enteredPin.length - 1
                }
            }
            return
        }
        // Every key other than delete must be a TextView, or the cast throws; its label is
        // appended as the digit.
        val numBtnClicked = (view as TextView).text
        when (pinStatus) {
            PinStatus.SET_PIN -> {
                enteredPin = enteredPin.plus(numBtnClicked)
                _pinMessage.value = enteredPin.length - 1
            }

            PinStatus.CONFIRM_PIN -> {
                confirmPin = confirmPin.plus(numBtnClicked)
                _pinMessage.value = confirmPin.length - 1
            }

            PinStatus.NORMAL -> {
                enteredPin = enteredPin.plus(numBtnClicked)
                _pinMessage.value = enteredPin.length - 1
            }
            else -> {}
        }

        // Only the sixth digit moves the state on; SET_PIN returns here so the first digit of
        // confirmation is not consumed.
        if (pinStatus == PinStatus.SET_PIN && enteredPin.length >= 6) {
            pinStatus = PinStatus.CONFIRM_PIN
            _pinMessage.value = -1
            return
        } else if (pinStatus == PinStatus.CONFIRM_PIN && confirmPin.length >= 6) {
            pinStatus = PinStatus.SETUP_COMPLETED
            _pinMessage.value = -1
        } else if (pinStatus == PinStatus.NORMAL && enteredPin.length >= 6) {
            pinStatus = PinStatus.ALL_CLEAR
            _pinMessage.value = -1
            // ALL_CLEAR is set first and is replaced by WRONG_PIN on a mismatch, which also clears
            // the entry for another try.
            if (enteredPin == savedPin) {
                navigateToNext()
            } else {
                pinStatus = PinStatus.WRONG_PIN
                enteredPin = ""
                _pinMessage.value = -1
            }
            return
        }

        // Only the confirmation is cleared on a mismatch, so enteredPin from SET_PIN is kept for
        // the next comparison.
        if (pinStatus == PinStatus.SETUP_COMPLETED) {
            if (arePinsMatching()) {
                savePinToPreference()
                pinStatus = PinStatus.ALL_CLEAR
            } else {
                pinStatus = PinStatus.PIN_NOT_MATCHED
                confirmPin = ""
                _pinMessage.value = -1
            }
        }
    }

    fun savePinToPreference() {
        viewModelScope.launch {
            // commit writes synchronously before navigateToNext runs, so the next screen already
            // sees the stored PIN and IS_FIRST_LOCK as true.
            prefs.edit().putString("LOCK_PIN", enteredPin).putBoolean("IS_FIRST_LOCK", true).commit()
            navigateToNext()
        }
    }
}
