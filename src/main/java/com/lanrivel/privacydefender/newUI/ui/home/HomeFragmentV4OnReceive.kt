/*
 * Suspending extension that forwards a received message to handleMessageReceived on the fragment.
 */
package com.lanrivel.privacydefender.newUI.ui.home

suspend fun HomeFragmentV4.onReceiveSuspend() {
    handleMessageReceived()
}
