/*
 * After a 400 ms pause, shows the next highlight on the main thread, choosing the English or
 * default variant by the selected language.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun HomeFragmentV4.onTargetClickAfterDelay() {
    delay(400L)
    withContext(Dispatchers.Main) {
        if (firewallViewModel.getSelectedLanguage().contains("English")) {
            showNextHighlightEnglish()
        } else {
            showNextHighlightDefault()
        }
    }
}
