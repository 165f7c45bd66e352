/*
 * Describes a file-hash result: the hash with its type, plus health, categories, sub-categories
 * and score, all of which may be null.
 */
package com.lanrivel.privacydefender.data

import androidx.annotation.Keep

@Keep
data class NotificationServerResponse(
    val file_hash: String,
    val hash_type: String?,
    val health: Int?,
    val categories: ArrayList<String>?,
    val sub_categories: ArrayList<String>?,
    val score: Int?
)
