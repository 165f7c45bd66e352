/*
 * Flips the mobile data block status in the view model, applies the block, then refreshes the
 * fragment.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

internal suspend fun syncMobileDataBlockStatus(fragment: UsageAccessFragment) {
                    fragment.getViewModel().updateMobileDataStatus(!fragment.getViewModel().mobileDataBlockStatus())
                    // The status is read again after the update, not reused from before the
                    // toggle.
                    fragment.getViewModel().blockMobileData(fragment.getViewModel().mobileDataBlockStatus())
                    
                    fragment.refreshBlockStatus()
                }
