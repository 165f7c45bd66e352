package com.lanrivel.privacydefender.database.secureVault.entity

/**
 * Kind of a vault file. value is the int stored in the photo table's type column (and the type id
 * the vault screens pass around); a type whose code is 5 brings its own thumbnail instead of
 * having one decoded from its bytes.
 */
enum class PhotoType(val value: Int) {
    JPEG(1),
    PNG(2),
    PDF(4),
    MP4(5);

    val typeId: Int get() = value
    val code: Int get() = value
    val typeName: String get() = name
    val type: String get() = name

    companion object {
        fun fromValue(value: Int): PhotoType = values().first { it.value == value }
    }
}
