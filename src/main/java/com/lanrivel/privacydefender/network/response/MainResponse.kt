package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import eb.c_2

/**
 * data is a non-null ArrayList here, unlike in ScanMainResponse.
 */
@Keep
data class MainResponse<T>(
    @c_2("error")
    var error: Boolean,
    @c_2("message")
    var message: String,
    @c_2("data")
    var data: ArrayList<T>
)
