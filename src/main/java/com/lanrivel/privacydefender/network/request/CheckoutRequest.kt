/*
 * Checkout request body. With Gson's default settings, a null user_key is left out of the JSON.
 */
package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CheckoutRequest(
    @SerializedName("user_key")
    val user_key: Int?,
    @SerializedName("code")
    val code: String,
    @SerializedName("plan")
    val plan: String
)
