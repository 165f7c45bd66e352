/*
 * Holds an error flag and message that Gson fills from a server reply.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirebaseResponse<T>(
    @SerializedName("error")
    var error: Boolean,
    @SerializedName("message")
    var message: String
)
