package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import app.util.DeviceUtils

internal class CountTextUpdaterOne(private val fragment: BlockTrafficFragment) : (Int) -> Unit {

    // Shows the formatted count once the view binding is available.
    override fun invoke(count: Int) {
        // A null binding once the view is destroyed drops the count.
        fragment.getFragmentBinding()?.includedPanel?.titleText?.text = DeviceUtils.formatCount(count.toDouble())
    }
}
