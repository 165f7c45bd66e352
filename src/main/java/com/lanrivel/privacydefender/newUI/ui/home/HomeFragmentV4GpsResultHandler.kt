/*
 * Serves as a callable singleton for location-settings responses, routing each invocation through
 * onResult.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import com.google.android.gms.location.LocationSettingsResponse

object HomeFragmentV4GpsResultHandler : (LocationSettingsResponse) -> Unit {
    fun onResult(result: LocationSettingsResponse) {
    }

    override fun invoke(result: LocationSettingsResponse) {
        onResult(result)
    }

}
