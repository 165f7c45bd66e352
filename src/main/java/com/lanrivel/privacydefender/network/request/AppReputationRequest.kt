/*
 * Request body that describes one installed app for a reputation lookup. The property names are
 * the JSON keys, so renaming any of them changes the wire format.
 */
package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep

@Keep
data class AppReputationRequest(
    val app_name: String,
    val app_package_name: String,
    val app_package_version_code_hkey: String,
    val app_package_version_hkey: String,
    val app_package_version_name_hkey: String,
    val app_source: String,
    val app_version_code: Int,
    val app_version_name: String?,
    val event_key: Int,
    val permissions: List<PermissionRequest>,
    val timestamp: Long,
    val user_key: Int,
    val app_uid:Int
)
