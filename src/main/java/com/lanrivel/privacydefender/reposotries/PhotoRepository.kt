/*
 * Keeps each vault item in two stores: a database row and its encrypted bytes on disk. Import
 * takes a content Uri through a MIME check, reads it whole, encrypts and writes it, and inserts
 * the row only after the write succeeded. Reads either look up the uuid by row id or take it
 * directly, then decrypt the named file. Deletes remove the files before the row, and export
 * decrypts a file and writes it to the shared media store.
 */
package com.lanrivel.privacydefender.reposotries

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import app.photos.PhotoDao
import com.lanrivel.privacydefender.database.secureVault.PhotoStorage
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Photo
import java.util.UUID

/**
 * The secure vault's media: the rows of PhotoDao and the encrypted files of PhotoStorage in the app's
 * private storage. A file is stored under its uuid (its Photo's fileName), its thumbnail under
 * "<uuid>.thumb"; the screens name a file by that uuid.
 */
class PhotoRepository(
    private val photoDao: PhotoDao,
    private val photoStorage: PhotoStorage
) {

    /**
     * Both image kinds come back in one list; other kinds are observed through observePhoto with
     * their type id.
     */
    fun observePhotos(): LiveData<List<Photo>> = photoDao.getPhotosByTypes(PhotoType.JPEG.value, PhotoType.PNG.value)

    /**
     * Rows of one type id, such as PhotoType.MP4.value.
     */
    fun observePhoto(typeId: Int): LiveData<List<Photo>> = photoDao.getPhotosByType(typeId)

    /** Reads [uri], encrypts it into the vault and records it; false when its type isn't one the vault keeps or nothing was written. */
    suspend fun importPhoto(context: Context, uri: Uri): Boolean {
        // A Uri whose type the resolver can't tell is rejected before any bytes are read.
        val mime = context.contentResolver.getType(uri) ?: return false
        val type = when {
            mime.startsWith("image/") -> PhotoType.JPEG
            mime == "application/pdf" -> PhotoType.PDF
            mime.startsWith("video/") -> PhotoType.MP4
            else -> return false
        }
        // The whole file is held in memory. Its length becomes the row's size and, for a video,
        // the source of the thumbnail frame.
        val bytes = photoStorage.readFileFromExternal(context.contentResolver, uri) ?: return false
        // One random uuid is passed as both the Photo's first and last argument, so the row and
        // the file on disk share the name the screens use.
        val uuid = UUID.randomUUID().toString()
        val photo = Photo(uuid, System.currentTimeMillis(), type, bytes.size.toLong(), uuid)
        // PDFs have no thumbnail: their tiles show none
        val written = if (type == PhotoType.PDF) {
            // A PDF skips writePhotoFile and its thumbnail argument: its sealed bytes go straight
            // to the file named by its uuid, and nothing is written when encryptBytes returns
            // null.
            val sealed = photoStorage.encryptBytes(bytes, null)
            // The stream handed to the block may be null, in which case out?.write writes nothing.
            sealed?.let { photoStorage.writeToFile(context, photo.fileName) { out -> out?.write(it) } }
            sealed != null
        } else {
            // Images pass a null thumbnail. Videos pass their first frame, which is itself null
            // when it can't be read.
            photoStorage.writePhotoFile(context, photo, bytes, null, if (type == PhotoType.MP4) videoFrame(bytes) else null)
        }
        // A failed write returns false without a row, so the screens never list an item whose file
        // wasn't stored.
        if (written) photoDao.insert(photo)
        return written
    }

    /**
     * Null when no row has this id; otherwise the file named by the uuid plus ".thumb" is
     * decrypted.
     */
    fun getThumbnailBytes(context: Context, id: Int): ByteArray? =
        photoDao.getUuidById(id)?.let { photoStorage.readDecryptedFile(context, "$it.thumb") }

    /**
     * Same lookup as getThumbnailBytes, but it decrypts the media file itself.
     */
    fun getMediaBytes(context: Context, id: Int): ByteArray? =
        photoDao.getUuidById(id)?.let { photoStorage.readDecryptedFile(context, it) }

    /**
     * Unlike the id-based reads, this one moves to the IO dispatcher itself, so a caller on the
     * main thread only suspends.
     */
    suspend fun getFile(context: Context, uuid: String): ByteArray? =
        withContext(Dispatchers.IO) { photoStorage.readDecryptedFile(context, uuid) }

    /**
     * The files go before the row; the thumbnail's name comes from the Photo here, while
     * deleteFile builds it from the uuid.
     */
    fun deletePhoto(context: Context, photo: Photo) {
        photoStorage.deletePhotoFile(context, photo.fileName)
        photoStorage.deletePhotoFile(context, photo.thumbnailFileName)
        photoDao.delete(photo)
    }

    /** Deletes the file named [uuid] with its thumbnail and row; true when a row went. */
    fun deleteFile(context: Context, uuid: String): Boolean {
        photoStorage.deletePhotoFile(context, uuid)
        photoStorage.deletePhotoFile(context, "$uuid.thumb")
        // deleteByUuid gives the number of rows removed. 0 means no row had this uuid, even though
        // the files under that name were still deleted.
        return photoDao.deleteByUuid(uuid) > 0
    }

    fun exportPhoto(context: Context, photo: Photo, typeId: Int) {
        // Nothing is exported when the file can't be decrypted. The exported name is the uuid, not
        // the name the file had before import.
        val bytes = photoStorage.readDecryptedFile(context, photo.fileName) ?: return
        exportFile(context, bytes, photo.fileName, typeId, photo.type.typeName)
    }

    /** Writes [file] decrypted to the shared media store: images and videos under DCIM, PDFs under Downloads. */
    fun exportFile(context: Context, file: ByteArray, name: String, typeId: Int, fileType: String) {
        // The stored type name wins; typeId is used only when no PhotoType has that typeName.
        val type = PhotoType.values().firstOrNull { it.typeName == fileType } ?: PhotoType.fromValue(typeId)
        // The when has no else, so it covers every PhotoType, and a new entry needs its own branch
        // here.
        val (mime, destination) = when (type) {
            PhotoType.JPEG -> "image/jpeg" to MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            PhotoType.PNG -> "image/png" to MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            PhotoType.MP4 -> "video/mp4" to MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            PhotoType.PDF -> "application/pdf" to MediaStore.Downloads.EXTERNAL_CONTENT_URI
        }
        val values = ContentValues().apply {
            // The extension is the MIME subtype: a uuid exported as image/jpeg is named
            // "<uuid>.jpeg", and a PDF is named "<uuid>.pdf".
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$name.${mime.substringAfter('/')}")
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.MediaColumns.RELATIVE_PATH,
                if (type == PhotoType.PDF) Environment.DIRECTORY_DOWNLOADS else Environment.DIRECTORY_DCIM)
        }
        // The stream given to the block may be null, in which case nothing is written.
        photoStorage.writeToContentUri(context.contentResolver, values, destination) { it?.write(file) }
    }

    /** The first frame of a video, its thumbnail; null when the platform can't read one. */
    private fun videoFrame(bytes: ByteArray): Bitmap? {
        // The retriever reads the in-memory bytes through a MediaDataSource, so the video is never
        // written to a file to get its frame.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(object : MediaDataSource() {
                override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
                    // A read starting at or past the end returns -1, which MediaDataSource treats
                    // as end of stream.
                    if (position >= bytes.size) return -1
                    // A read is clamped to what remains. With 1000 bytes, a 4096-byte read at
                    // position 900 copies 100.
                    val n = minOf(size.toLong(), bytes.size - position).toInt()
                    System.arraycopy(bytes, position.toInt(), buffer, offset, n)
                    return n
                }
                override fun getSize() = bytes.size.toLong()
                override fun close() {}
            })
            retriever.frameAtTime
        } catch (e: Exception) {
            // Any decoding failure yields null, and importPhoto then passes a null thumbnail.
            null
        } finally {
            // release runs after success and failure alike and frees the retriever.
            retriever.release()
        }
    }
}
