package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import app.util.DeviceUtils

internal class CountTextUpdaterTwo(private val fragment: BlockTrafficFragment) : (Int) -> Unit {

    // Shows the formatted count once the view binding is available.
    override fun invoke(count: Int) {
        // Every Int converts exactly to Double, so no count loses precision.
        fragment.getFragmentBinding()?.includedPanel?.titleText?.text = DeviceUtils.formatCount(count.toDouble())
    }
}
