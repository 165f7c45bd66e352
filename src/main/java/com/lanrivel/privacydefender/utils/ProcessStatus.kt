/*
 * Two-step status of the app inventory refresh: started, then completed.
 */
package com.lanrivel.privacydefender.utils

/** The progress of the app inventory refresh (InitializationRepository.updateAppInfo). */
enum class ProcessStatus {
    INITIATED,
    COMPLETED
}
