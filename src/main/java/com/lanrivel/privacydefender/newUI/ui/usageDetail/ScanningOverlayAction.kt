/*
 * When invoked, builds a WebGuardDeleteDialogue whose listener is tied to the given
 * UsageAccessFragment, stores it in the fragment's overlayDialog, then shows it in the given mode.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import android.content.Context
import com.lanrivel.privacydefender.ui.secureVault.importDialog.WebGuardDeleteDialogue

internal class ScanningOverlayAction(
    private val fragment: UsageAccessFragment,
    private val context: Context,
    private val mode: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Each call replaces whatever dialog the fragment held before.
        fragment.overlayDialog = WebGuardDeleteDialogue(
            context,
            UsageAccessFragmentScanOverlayListener(fragment),
        )
        fragment.overlayDialog?.showDialogWithMode(mode)
    }
}
