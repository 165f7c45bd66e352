/*
 * Wraps a file_found result in data alongside the reply's error flag and message.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HashCheck(
    @SerializedName("data")
    val `data`: Data,
    val error: Boolean,
    val message: String
)
