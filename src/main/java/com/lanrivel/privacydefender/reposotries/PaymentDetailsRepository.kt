/*
 * Forwards subscription purchase, verification, plan listing, cancellation and status queries
 * unchanged to the Stripe data source, keeping no state or caching of its own.
 */
package com.lanrivel.privacydefender.reposotries

import com.lanrivel.privacydefender.stripe.StripeDataSource

class PaymentDetailsRepository(
    private val stripeDataSource: StripeDataSource
) {
    suspend fun purchaseSubscription(productId: String): Boolean {
        return stripeDataSource.purchaseSubscription(productId)
    }

    suspend fun verifyPurchase(): String {
        return stripeDataSource.verifyPurchase()
    }
    suspend fun getCurrentSubscription() = stripeDataSource.getCurrentSubscription()

    fun observeSubscription() = stripeDataSource.observeSubscription()

    /**
     * Not suspending, unlike the purchase and verification calls, so it can be called outside a
     * coroutine.
     */
    fun hasActiveSubscription(): Boolean { 
        return stripeDataSource.hasActiveSubscription()
    }

    suspend fun getSubscriptionPlans() = stripeDataSource.getSubscriptionPlans()

    suspend fun cancelOTPSubscription() = stripeDataSource.cancelOTPSubscription()
}
