package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import eb.c_2

/**
 * error and message are var, so both can be changed after creation.
 */
@Keep
data class FirebaseResponse<T>(
    @c_2("error")
    var error: Boolean,
    @c_2("message")
    var message: String
)
