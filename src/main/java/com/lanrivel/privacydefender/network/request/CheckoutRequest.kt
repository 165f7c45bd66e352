package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep

import eb.c_2

/**
 * user_key may be null here, unlike CodeSwapRequest, where it is required.
 */
@Keep
data class CheckoutRequest(
    @c_2("user_key")
    val user_key: Int?,
    @c_2("code")
    val code: String,
    @c_2("plan")
    val plan: String
)
