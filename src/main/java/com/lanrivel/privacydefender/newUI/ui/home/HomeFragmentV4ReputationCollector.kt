/*
 * Binds five observable sources from two view models to the card row's text fields, each converted
 * to Double and formatted through DeviceUtils.formatCount. All observers are registered with
 * viewLifecycleOwner, so they follow the lifecycle of the fragment's view.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import app.util.DeviceUtils

suspend fun HomeFragmentV4.collectReputation() {
    // Returns early while the view binding is absent, so nothing is observed without a view.
    binding ?: return
    val cardRow = binding?.cardRow ?: return

    firewallViewModel.appReputationCountFlow.observe(viewLifecycleOwner) { score ->
        cardRow.labelFour.text = DeviceUtils.formatCount(score.toDouble())
    }

    firewallViewModel.appReputationStatusFlow.observe(viewLifecycleOwner) { hours ->
        cardRow.labelOne.text = DeviceUtils.formatCount(hours.toDouble())
    }

    firewallViewModel.appReputationList.observe(viewLifecycleOwner) { medium ->
        cardRow.valueText.text = DeviceUtils.formatCount(medium.toDouble())
    }

    securityCheckViewModel.appReputationFlow.observe(viewLifecycleOwner) { text ->
        cardRow.titleText.text = DeviceUtils.formatCount(text.toDouble())
    }

    // The last source is obtained through a suspending call
    firewallViewModel.appInfoList().observe(viewLifecycleOwner) { part ->
        cardRow.subtitleText.text = DeviceUtils.formatCount(part.toDouble())
    }
}
