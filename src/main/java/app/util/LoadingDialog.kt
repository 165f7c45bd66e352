package app.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.binding.LoadingAnimationBinding

/**
 * The loading overlay over an activity's screen: the loading animation in a dialog that the user
 * can't cancel, shown while a screen waits for an answer and hidden when it arrives.
 */
class LoadingDialog(activity: Activity) {

    private val dialog = Dialog(activity).apply {
        setContentView(LoadingAnimationBinding.inflate(activity.layoutInflater).root)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() = dialog.show()

    fun hide() = dialog.dismiss()
}
