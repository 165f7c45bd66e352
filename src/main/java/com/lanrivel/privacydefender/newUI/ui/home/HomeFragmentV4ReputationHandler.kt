/*
 * Handles a reputation value. A positive value navigates to home; for zero or a negative value,
 * tab 0 half-expands the bottom sheet and scrolls to the top, and other tabs navigate to home.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanrivel.privacydefender.R

class HomeFragmentV4ReputationHandler(private val fragment: HomeFragmentV4) : (Int) -> Unit {

    override fun invoke(reputation: Int) {
        if (reputation.toDouble() > 0) {
            // Navigation happens only while homeFragment11 is the current destination; from any
            // other destination nothing is done.
            if (fragment.findNavController().currentDestination?.id == R.id.homeFragment11) {
                fragment.findNavController()
                    .navigate(HomeFragmentDirections.actionToHome(""))
            }
        } else fragment.apply {
            // Only the first tab stays on screen and resets its view; every other tab takes the
            // same guarded navigation as a positive value.
            if (getTabIndex() == 0) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                binding?.scrollView?.smoothScrollTo(0, 0)
            } else {
                if (fragment.findNavController().currentDestination?.id == R.id.homeFragment11) {
                    fragment.findNavController()
                        .navigate(HomeFragmentDirections.actionToHome(""))
                }
            }
        }
    }
}
