/*
 * Hands back the Fragment captured at construction each time it is invoked.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import androidx.fragment.app.Fragment

class HomeFragmentV4FragmentProvider7(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
