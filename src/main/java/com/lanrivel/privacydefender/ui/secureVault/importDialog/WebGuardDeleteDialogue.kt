/*
 * Shows a confirmation dialog before web guard's records are cleared and passes the user's answer
 * to a WebGuardDeleteCallback. Each call builds and shows a new dialog; nothing is kept between
 * calls.
 */
package com.lanrivel.privacydefender.ui.secureVault.importDialog

import android.content.Context
import callbacks.WebGuardDeleteCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrivel.privacydefender.R

/**
 * Asks before web guard's records are cleared: the positive button confirms, the negative one
 * cancels; each tells the callback.
 */
class WebGuardDeleteDialogue(
    private val context: Context,
    private val callback: WebGuardDeleteCallback
) {
    /** [cancelable]: whether back or a tap outside may close the dialog without an answer. */
    fun showDialogWithMode(cancelable: Boolean) {
        // When cancelable is true, closing by back or an outside tap calls neither onConfirm nor
        // onCancel, because only the two buttons reach the callback.
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.web_guard_clear_title)
            .setMessage(R.string.web_guard_clear_message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.ui_clear) { _, _ -> callback.onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onCancel() }
            .show()
    }
}
