/*
 * Holds the single subscription_status flag that Gson reads from a subscription-status reply.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OTPSubscriptionStatus(
    @SerializedName("subscription_status") val subscriptionStatus: Boolean
)
