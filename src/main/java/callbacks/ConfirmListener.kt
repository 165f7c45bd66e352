package callbacks

/** Told when the user confirms a dialog's action. */
interface ConfirmListener {
    fun onConfirm()
}
