package com.lanrivel.privacydefender.newUI.ui.usageDetail

import overlay.ScanOverlayCallback

/**
 * The controller is fetched from the fragment on every call, so no stale reference is held.
 */
class UsageAccessFragmentScanOverlayListener(private val fragment: UsageAccessFragment) : ScanOverlayCallback {
                override fun onStopScanning() {
                    fragment.getOverlayController().stopScanning()
                }
                override fun onCancelScanning() {
                    fragment.getOverlayController().cancelScanning()
                }
            }
