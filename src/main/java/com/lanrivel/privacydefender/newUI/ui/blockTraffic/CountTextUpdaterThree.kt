package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import app.util.DeviceUtils

internal class CountTextUpdaterThree(private val fragment: BlockTrafficFragment) : (Int) -> Unit {

    // Shows the formatted count once the view binding is available.
    override fun invoke(count: Int) {
        // If the view no longer exists, the count is skipped rather than stored.
        fragment.getFragmentBinding()?.includedPanel?.titleText?.text = DeviceUtils.formatCount(count.toDouble())
    }
}
