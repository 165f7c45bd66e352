/*
 * Carries a user key, category, host address and Long timestamp, serialized by Gson under
 * snake_case JSON keys.
 */
package com.lanrivel.privacydefender.network.request

import com.google.gson.annotations.SerializedName

data class FeedbackData(
    @SerializedName("user_key")
    val userKey: Int,
    @SerializedName("category")
    val category: String,
    @SerializedName("host_address")
    val hostAddress: String,
    @SerializedName("timestamp")
    val timestamp: Long,
)
