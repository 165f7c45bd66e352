/*
 * Carries event_key, a mutable lang and a timestamp, with property names doubling as JSON keys.
 */
package com.lanrivel.privacydefender.network.response

data class LanguageRequest(
    val event_key: Int,
    var lang: String,
    val timestamp: Long
)
