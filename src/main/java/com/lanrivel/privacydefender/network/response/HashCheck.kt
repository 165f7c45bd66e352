package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import eb.c_2

/**
 * The check result is read as data.file_found; error and message sit beside it.
 */
@Keep
data class HashCheck(
    @c_2("data")
    val `data`: Data,
    val error: Boolean,
    val message: String
)
