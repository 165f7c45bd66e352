package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep

import eb.c_2

/**
 * Kept from shrinking; code and plan are both required, non-null strings.
 */
@Keep
data class ChangePlanRequest(
    @c_2("code")
    val code:String,
    @c_2("plan")
    val plan:String
)
