/*
 * Pairs a list of subscription plans with an optional status flag.
 */
package com.lanrivel.privacydefender.network.response

data class StripeSubscriptionResponse(
    val subscriptionPlans: List<SubscriptionPlan> = emptyList(),
    val apiStatus: Boolean? = null,
)
