/*
 * Routes the two answers of a web guard delete prompt to the fragment's overlay controller.
 * Confirm disables web guard, and cancel clears the extra record.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import callbacks.WebGuardDeleteCallback

class UsageAccessFragmentScanOverlayListener(private val fragment: UsageAccessFragment) : WebGuardDeleteCallback {
                override fun onConfirm() {
                    fragment.getOverlayController().disableWebGuard()
                }
                override fun onCancel() {
                    fragment.getOverlayController().clearExtraRecord()
                }
            }
