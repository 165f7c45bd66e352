/*
 * Wraps a fragment as a no-argument function that returns that same instance.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
