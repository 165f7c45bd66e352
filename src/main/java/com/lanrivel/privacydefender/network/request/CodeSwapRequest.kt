/*
 * Request body that sends subs_code and existing_code together with a user key that is never null.
 */
package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CodeSwapRequest(
    @SerializedName("subs_code")
    val subsCode:String,
    @SerializedName("existing_code")
    val existingCode:String,
    @SerializedName("user_key")
    val userKey:Int
)
