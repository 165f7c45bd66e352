package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep

import eb.c_2

/**
 * Sends the new subscription code alongside the existing one; every field is required.
 */
@Keep
data class CodeSwapRequest(
    @c_2("subs_code")
    val subsCode:String,
    @c_2("existing_code")
    val existingCode:String,
    @c_2("user_key")
    val userKey:Int
)
