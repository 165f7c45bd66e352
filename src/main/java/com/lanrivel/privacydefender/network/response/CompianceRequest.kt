package com.lanrivel.privacydefender.network.response

/**
 * Property names are sent as JSON keys. timestamp is a Long here, not a String.
 */
data class CompianceRequest(

    val device_adb: Boolean,
    val device_debug: Boolean,
    val device_nfc: Boolean,
    val device_root: Boolean,

    val device_wifi: String,

    val event_key: Int,
    val timestamp: Long,
    val user_key: Int
)
