package com.lanrivel.privacydefender.newUI.ui.home

import t7.d_2

/**
 * A single shared instance, and invoking it passes each result to onResult.
 */
object HomeFragmentV4GpsResultHandler : (d_2) -> Unit {
    fun onResult(result: d_2) {
    }

    override fun invoke(result: d_2) {
        onResult(result)
    }

}
