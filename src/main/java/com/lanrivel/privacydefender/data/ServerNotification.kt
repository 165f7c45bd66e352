/*
 * Models a server notification with title, message, timestamp, broadcast flag, optional app
 * identity, nested Notification entries and classification fields.
 */
package com.lanrivel.privacydefender.data

import androidx.annotation.Keep

/**
 * hash, display, category and sub_category have defaults, so Kotlin callers may omit them, while
 * reason must always be passed.
 */
@Keep
data class ServerNotification(
    val action: String?,
    val app_name: String?,
    val app_package_name: String?,
    val app_version_code: Int?,
    val app_version_name: String?,
    val is_broadcast: Boolean,
    val message: String,
    val notifications: List<Notification>?,
    val timestamp: Long,
    val title: String,
    val user_key: Int?,
    val hash: String?="",
    val display: Boolean?=true,
    val category: String?="",
    val sub_category: String?="",
    val reason:String,

    )
