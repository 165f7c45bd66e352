/*
 * Shows a non-null blocked count, converted to Double and formatted, in the panel title; a null
 * count or missing binding leaves it unchanged.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import app.util.DeviceUtils

internal class NullableGlobalBlockedCountUpdater(private val fragment: BlockTrafficFragment) : Function1<Int?, Unit> {
    override fun invoke(count: Int?) {
        if (count != null) {
            fragment.getFragmentBinding()?.includedPanel?.titleText?.setText(
                DeviceUtils.formatCount(count.toDouble())
            )
        }
    }
}
