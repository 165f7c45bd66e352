/*
 * Returns a check that navigates the fragment back when traffic blocking is off, then reports the
 * blocking state.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

fun VpnPermissionChecker(fragment: InsecureTrafficFragment): () -> Boolean {
    return {
        if (!fragment.blockedContentViewModel.getTrafficBlocked()) {
            val activity = fragment.requireActivity()
            fragment.navigateBack(activity)
        }
        // The state is read again after navigating instead of reusing the first value.
        fragment.blockedContentViewModel.getTrafficBlocked()
    }
}
