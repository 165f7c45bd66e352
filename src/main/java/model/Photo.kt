/*
 * Describes one vault file row. name and mediaType are aliases of fileName and type, and the
 * thumbnail name comes from uuid: uuid "a1" gives "a1.thumb".
 */
package model

import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType

/**
 * One file in the secure vault: a row of PhotokDatabase's photo table. id is null until the row is
 * inserted. The encrypted file is stored under fileName, its thumbnail under thumbnailFileName.
 */
data class Photo(
    val fileName: String,
    val importedAt: Long,
    val type: PhotoType,
    val size: Long,
    val uuid: String,
    val id: Int? = null
) {
    val name: String get() = fileName
    val mediaType: PhotoType get() = type
    val thumbnailFileName: String get() = "$uuid.thumb"
}
