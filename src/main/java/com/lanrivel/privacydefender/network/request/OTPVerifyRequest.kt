/*
 * Wraps a single otp string, kept by @Keep through code shrinking.
 */
package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep

@Keep
data class OTPVerifyRequest(
     val otp: String
)
