/*
 * Shows a dialog explaining a blocked domain; only the positive button reaches the listener, and
 * the negative button just closes the dialog.
 */
package dialogs

import android.app.Activity
import callbacks.ConfirmListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrivel.privacydefender.R

/** Explains a blocked domain ([message]) and offers to unblock it; [listener] hears the confirmation. */
class BlockConfirmDialog(
    private val message: String,
    private val activity: Activity,
    private val listener: ConfirmListener
) {
    /**
     * activity defaults to the one given to the constructor, but a caller may show the dialog on
     * another activity.
     */
    fun show(activity: Activity = this.activity) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.string_7f1300a1) { _, _ -> listener.onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
