/*
 * Envelope of an error flag, a message and a list of T where every field is nullable, so callers
 * must null-check each one.
 */
package com.lanrivel.privacydefender.network.response

import com.google.gson.annotations.SerializedName

data class ScanMainResponse<T>(
    @SerializedName("error")
    var error: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: ArrayList<T>?
)
