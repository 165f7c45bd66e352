package callbacks

/** Told which button of the web guard's clear dialog was pressed. */
interface WebGuardDeleteCallback {
    fun onConfirm()

    fun onCancel()
}
