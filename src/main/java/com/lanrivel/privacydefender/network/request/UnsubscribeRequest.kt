/*
 * Request body with a single otp string field.
 */
package com.lanrivel.privacydefender.network.request

data class UnsubscribeRequest(
    val otp: String
)
