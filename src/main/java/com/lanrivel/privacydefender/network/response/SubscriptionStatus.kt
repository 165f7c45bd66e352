/*
 * Carries whether the user is subscribed, read from the is_subscribed JSON key.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionStatus(
    @SerializedName("is_subscribed")
    val isSubscribed: Boolean

)
