/*
 * Holds one scan result that Gson maps from snake_case JSON keys: a file hash and its hash type,
 * numeric health and score, and category and sub-category lists.
 */
package com.lanrivel.privacydefender.network.response

import com.google.gson.annotations.SerializedName

data class ScanRequestResponse(
    @SerializedName("file_hash")
    var fileHash: String?,
    @SerializedName("hash_type")
    var hashType: String?,
    @SerializedName("health")
    var health: Int?,
    @SerializedName("categories")
    var categories: ArrayList<String> = arrayListOf(),
    @SerializedName("sub_categories")
    var subCategories: ArrayList<String> = arrayListOf(),
    @SerializedName("score")
    var score: Int?,
)
