/*
 * Reacts to each emitted flag by storing it as the view model's busy state and as the debug
 * switch. It then refreshes the subscription UI and forwards a scan start.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import androidx.navigation.fragment.findNavController
import com.lanrivel.privacydefender.R
import kotlinx.coroutines.flow.FlowCollector
import app.net.DebugState

class SubscriptionChangeCollector(private val fragment: HomeFragmentV4) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(fragment) {
            firewallViewModel.busy = value
            DebugState.enabled = value

            updateSubscriptionUi()
            forwardScanStart()

            // Reads busy back after assigning it, so for a plain property this passes false
            // exactly when value is false.
            if (!firewallViewModel.busy) {
                forwardSetFlag(false)
            }

            // The state is reset only for a false value while homeFragment11 is showing.
            if (findNavController().currentDestination?.id == R.id.homeFragment11 &&
                !value
            ) {
                firewallViewModel.resetState()
            }
        }
    }
}
