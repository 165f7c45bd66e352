/*
 * Describes one subscription plan, with @SerializedName tying each field to a snake_case JSON key
 * and @Keep keeping the class through shrinking.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The prices and percentage arrive as strings, so any arithmetic on them needs parsing first.
 */
@Keep
data class SubscriptionPlan(
    @SerializedName("id")
    var id: String,
    @SerializedName("is_subscribed")
    var isSubscribed: Boolean,
    @SerializedName("original_price")
    var originalPrice: String,
    @SerializedName("discounted_price")
    var discountedPrice: String,
    @SerializedName("percentage")
    var percentage: String,
    @SerializedName("duration")
    var duration: String,
    @SerializedName("plan")
    var plan: String
)
