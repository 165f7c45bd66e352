package com.android.billingclient.api

/**
 * Stand-in for Google Play Billing's Purchase (the billing library is not served): a plain holder
 * of the purchase details that the app reads.
 */
class Purchase(
    val orderId: String?,
    val packageName: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val quantity: Int,
    val isAutoRenewing: Boolean,
    val isAcknowledged: Boolean
)
