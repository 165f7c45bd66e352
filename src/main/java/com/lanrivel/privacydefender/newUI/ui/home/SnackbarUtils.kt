package com.lanrivel.privacydefender.newUI.ui.home

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Snackbars of the home screen. */
object SnackbarUtils {

    /** A message that stays until it is replaced or swiped away. */
    fun showInfiniteInfo(view: View, text: String) = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE).show()
}
