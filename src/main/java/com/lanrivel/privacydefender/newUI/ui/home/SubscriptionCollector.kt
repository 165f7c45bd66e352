/*
 * Logs a Firebase Analytics event for each emitted subscription flag. The event name is chosen by
 * the flag, and the flag itself goes in the bundle.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector
import app.util.AnalyticsConstants

class SubscriptionCollector(private val fragment: HomeFragmentV4) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("is_user_subscribed", value)

        // Both names share the prefix from AnalyticsConstants.eventPrefix(), so only the suffix
        // separates subscribed from not subscribed.
        if (value) {
            fragment.firebaseAnalytics.logEvent(
                AnalyticsConstants.eventPrefix() + "_User_Subscribed",
                bundle
            )
        } else {
            fragment.firebaseAnalytics.logEvent(
                AnalyticsConstants.eventPrefix() + "_User_Not_Subscribed",
                bundle
            )
        }
    }
}
