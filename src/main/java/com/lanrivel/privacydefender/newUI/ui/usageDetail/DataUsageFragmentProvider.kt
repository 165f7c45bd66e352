/*
 * Wraps a fixed fragment as a function that returns that same instance on each call.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import androidx.fragment.app.Fragment

internal class DataUsageFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
