package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import eb.c_2

@Keep
data class OTPSubscriptionStatus(
    @c_2("subscription_status") val subscriptionStatus: Boolean
)
