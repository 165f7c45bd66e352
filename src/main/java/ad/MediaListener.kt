/*
 * Contract through which a vault tile hands its opened content onward, so the receiver gets
 * everything it needs to display it.
 */
package ad

import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.ui.secureVault.recyclerItem.VaultMediaItem

/** Hears a vault tile opened: its file's uuid, the decrypted bytes, its type and the tile. */
interface MediaListener {
    fun openMedia(uuid: String, file: ByteArray, type: PhotoType, item: VaultMediaItem)
}
