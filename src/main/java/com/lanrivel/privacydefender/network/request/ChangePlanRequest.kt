/*
 * Request body that pairs a code with a plan under fixed JSON keys.
 */
package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChangePlanRequest(
    @SerializedName("code")
    val code:String,
    @SerializedName("plan")
    val plan:String
)
