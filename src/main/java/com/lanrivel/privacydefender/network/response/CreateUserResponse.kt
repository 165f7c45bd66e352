/*
 * Holds the auth_token string and integer user_key that Gson reads from a user-creation reply.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateUserResponse(
    @SerializedName("auth_token")
    val authToken: String,
    @SerializedName("user_key")
    val userKey: Int
)
