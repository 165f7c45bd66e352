/*
 * Sets the scan status image to the red start icon, doing nothing when the view binding is absent.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import androidx.core.content.ContextCompat
import com.lanrivel.privacydefender.R

fun HomeFragmentV4.showNormalViewIcon() {
    binding ?: return

    binding?.scanStatusImage?.setImageDrawable(
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_v_start_red
        )
    )
}
