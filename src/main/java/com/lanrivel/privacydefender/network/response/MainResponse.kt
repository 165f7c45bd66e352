/*
 * Generic reply envelope in which Gson fills the error flag, the message and a list of T items
 * from data.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MainResponse<T>(
    @SerializedName("error")
    var error: Boolean,
    @SerializedName("message")
    var message: String,
    @SerializedName("data")
    var data: ArrayList<T>
)
