/*
 * Response model whose property names are its JSON keys, since none are renamed.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep

/**
 * hash, permissions and suspicious_reason are nullable, so missing keys stay null.
 */
@Keep
data class AppReputationResponse(
    val app_response_key: Int,
    val app_category: String,
    val app_sub_category: String,
    val is_suspicious: Boolean,
    val hash: String?,
    val app_source_status: String,
    val permissions: List<String>?,
    val suspicious_reason: String?
)
