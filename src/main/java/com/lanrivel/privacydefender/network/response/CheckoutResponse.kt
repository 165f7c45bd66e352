package com.lanrivel.privacydefender.network.response

import com.google.gson.annotations.SerializedName

/**
 * Contains a single field: the Stripe payment URL.
 */
data class CheckoutResponse(
    @SerializedName("stripe_payment_url")
    val checkoutUrl: String
)
