package com.lanrivel.privacydefender.data

/** Whether AppReputationService watches the camera, microphone and location (AppReputationService.getSurveillanceState). */
enum class SurveillanceState {
    RUNNING,
    STOPPED
}
