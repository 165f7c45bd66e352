package com.lanrivel.privacydefender.data

/** The step a PIN pad is at: setting, confirming or entering the PIN, and how the last entry ended. */
enum class PinStatus {
    SET_PIN,
    CONFIRM_PIN,
    PIN_NOT_MATCHED,
    NORMAL,
    WRONG_PIN,
    SETUP_COMPLETED,
    ALL_CLEAR
}
