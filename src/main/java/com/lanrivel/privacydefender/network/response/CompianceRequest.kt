package com.lanrivel.privacydefender.network.response

/**
 * Property names are sent as JSON keys. scan_date is a Long here, not a String.
 */
data class CompianceRequest(

    val os_is_upated: Boolean,
    val os_version_updated: Boolean,
    val verified_app_store: Boolean,
    val root: Boolean,

    val scan_passed: String,

    val permission_score: Int,
    val scan_date: Long,
    val user_key: Int
)
