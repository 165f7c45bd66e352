/*
 * Builds a FlowCollector of Boolean toggle states. It forwards each state to the fragment's
 * BlockedContentViewModel through setTrafficBlocked, but only while navigation is on the
 * ruleInsecureTrafficFragment destination. Values emitted on any other destination are dropped.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import androidx.navigation.fragment.NavHostFragment
import com.lanrivel.privacydefender.R
import kotlinx.coroutines.flow.FlowCollector

fun ToggleCollector(fragment: InsecureTrafficFragment): FlowCollector<Boolean> =
    object : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The controller is looked up on every emission, so the check follows the current
            // destination.
            val navController = NavHostFragment.findNavController(fragment)
            val destination = navController.currentDestination
            // Fails when there is no current destination
            if (destination?.id!! == R.id.ruleInsecureTrafficFragment) {
                fragment.blockedContentViewModel
                    .setTrafficBlocked(value)
            }
        }

    }
