/*
 * Flips the Wi-Fi block status in the view model, applies the block to apps, then refreshes the
 * fragment.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

internal suspend fun syncWifiBlockStatus(fragment: UsageAccessFragment) {
                    fragment.getViewModel().updateWifiBlockStatus(!fragment.getViewModel().wifiBlockStatus())
                    // The status is read again after the update, not reused from before the
                    // toggle.
                    fragment.getViewModel().blockWifiOfApps(fragment.getViewModel().wifiBlockStatus())
                    
                    fragment.refreshBlockStatus()
                }
