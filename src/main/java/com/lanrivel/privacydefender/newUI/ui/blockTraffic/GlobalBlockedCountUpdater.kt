package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import app.util.DeviceUtils

/** Writes the blocked count into the title of the included panel. */
internal class GlobalBlockedCountUpdater(private val fragment: BlockTrafficFragment) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        // Skips the update silently when the binding, panel or title view is null.
        fragment.getFragmentBinding()?.includedPanel?.titleText?.setText(
            DeviceUtils.formatCount(count.toDouble())
        )
    }
}
