/*
 * Shows the formatted blocked count in the included panel's title; the safe calls make it a no-op
 * without a binding.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import app.util.DeviceUtils

internal class GlobalBlockedCountUpdater17(private val fragment: BlockTrafficFragment) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        fragment.getFragmentBinding()?.includedPanel?.titleText?.setText(
            DeviceUtils.formatCount(count.toDouble())
        )
    }
}
