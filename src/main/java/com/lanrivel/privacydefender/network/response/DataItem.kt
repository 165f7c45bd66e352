/*
 * Generic wrapper whose subscriptionPlan list holds items of type T.
 */
package com.lanrivel.privacydefender.network.response

import com.google.gson.annotations.SerializedName

data class DataItem<T>(
    @SerializedName("subscriptionPlan")
    var subscriptionPlan: List<T>
)
