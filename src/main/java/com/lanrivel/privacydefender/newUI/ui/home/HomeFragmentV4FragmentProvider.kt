/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import androidx.fragment.app.Fragment

class HomeFragmentV4FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
