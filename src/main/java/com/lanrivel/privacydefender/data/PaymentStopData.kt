/*
 * Holds a single status value serialized under the key "status" and defaulting to "cancel".
 */
package com.lanrivel.privacydefender.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentStopData(
    @SerializedName("status")
    val status:String="cancel"
)
