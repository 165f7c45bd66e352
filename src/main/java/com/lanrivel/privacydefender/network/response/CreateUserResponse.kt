package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import eb.c_2

@Keep
data class CreateUserResponse(
    @c_2("auth_token")
    val authToken: String,
    @c_2("user_key")
    val userKey: Int
)
