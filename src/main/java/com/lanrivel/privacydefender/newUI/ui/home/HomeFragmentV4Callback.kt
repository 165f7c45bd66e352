/*
 * Handles a tap-target click by leaving it entirely to the base listener's default behaviour.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import com.getkeepsafe.taptargetview.TapTargetView

class HomeFragmentV4Callback : TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView) {
        super.onTargetClick(view)
    }
}
