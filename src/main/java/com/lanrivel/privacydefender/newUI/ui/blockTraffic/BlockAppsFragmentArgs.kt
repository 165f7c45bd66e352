package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import android.os.Bundle

/**
 * Arguments of BlockAppsFragment as BlockTrafficFragmentDirections puts them: the domain under
 * "url" and the block list it was chosen from under "currentDest".
 */
data class BlockAppsFragmentArgs(val domain: String, val listType: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlockAppsFragmentArgs {
            bundle.classLoader = BlockAppsFragmentArgs::class.java.classLoader
            return BlockAppsFragmentArgs(
                requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" },
                requireNotNull(bundle.getString("currentDest")) { "Required argument \"currentDest\" is missing" }
            )
        }
    }
}
