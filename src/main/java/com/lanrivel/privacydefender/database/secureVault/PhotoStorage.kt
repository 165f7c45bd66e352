/*
 * Stores photos and their thumbnails as encrypted files in app-private storage and reads them back
 * decrypted. On write, writePhotoFile encrypts the bytes, writes them under the photo's file name,
 * then calls createThumbnail, which builds a 128×128 PNG and encrypts and writes it the same way.
 * On read, readDecryptedFile loads a file through readFileBytes and passes the bytes to the shared
 * encryptionManager. readFileFromExternal loads raw bytes from a content URI.
 */
package com.lanrivel.privacydefender.database.secureVault

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.Glide
import encryption.EncryptionManager
import model.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ExecutionException

/**
 * The constructor's context is used only for the toast in readFileFromExternal; every other method
 * uses the context passed to it.
 */
class PhotoStorage(private val encryptionManager: EncryptionManager, private val context: Context) {

    @Throws(FileNotFoundException::class)
    fun writeToFile(context: Context, fileName: String, operation: (OutputStream?) -> Unit) {
        // MODE_PRIVATE creates or truncates the file in internal storage, and `use` closes the
        // stream even if operation throws.
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { fos -> operation(fos) }
    }

    @Throws(FileNotFoundException::class)
    fun writeToContentUri(
        contentResolver: ContentResolver,
        contentValues: ContentValues,
        destination: Uri,
        operation: (OutputStream?) -> Unit
    ) {
        // If insert returns null, operation is never invoked and the method returns normally.
        contentResolver.insert(destination, contentValues)?.let { uri ->
            contentResolver.openOutputStream(uri).use { outputStream ->
                operation(outputStream)
            }
        }
    }

    fun writePhotoFile(
        context: Context,
        photo: Photo,
        bytes: ByteArray,
        bucketIdentifier: String? = null,
        inMemoryThumbnail: Bitmap? = null
    ): Boolean {
        return try {
            // A null encryption result returns false before any file is written.
            val fileContents = encryptBytes(bytes, bucketIdentifier) ?: return false
            writeToFile(context, photo.fileName) { it?.write(fileContents) }
            // The result reflects only the thumbnail step, which runs after the photo file has
            // been written. A false result can therefore leave the photo stored without a
            // thumbnail.
            createThumbnail(context, photo, bytes, bucketIdentifier, inMemoryThumbnail)
        } catch (ioe: IOException) {
            // FileNotFoundException from writeToFile is an IOException, so it also yields false.
            // Other exceptions propagate.
            false
        }
    }

    fun createThumbnail(
        context: Context,
        photo: Photo,
        bytes: ByteArray,
        bucketIdentifier: String?,
        inMemoryThumbnail: Bitmap?
    ): Boolean {
        return try {
            // Media of type 5 uses the supplied thumbnail; any other type is decoded from the bytes
            val bitmap = if (photo.mediaType.code != 5) {
                // get() blocks the calling thread until Glide finishes decoding. A decode failure
                // arrives as the ExecutionException caught below.
                Glide.with(context)
                    .asBitmap()
                    .load(bytes)
                    .centerCrop()
                    .thumbnail(1.0f)
                    .submit(128, 128)
                    .get()
            } else {
                inMemoryThumbnail
            }

            val fos = ByteArrayOutputStream()
            // When bitmap is null, nothing is compressed and fos stays at 0 bytes. An empty array
            // is then encrypted and stored as the thumbnail.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
            // The thumbnail uses the same bucketIdentifier as the photo file.
            val fileContents = encryptBytes(fos.toByteArray(), bucketIdentifier) ?: return false
            writeToFile(context, photo.thumbnailFileName) { it?.write(fileContents) }
            true
        } catch (ioe: IOException) {
            false
        } catch (ee: ExecutionException) {
            false
        }
    }

    /**
     * Encrypts the given [bytes] with [EncryptionManager.encrypt], or with [EncryptionManager.encryptForBucket]
     * when a [bucketIdentifier] is provided.
     *
     * @param bytes The byte array to be encrypted.
     * @param bucketIdentifier An optional identifier passed on to the encryption.
     * @return The encrypted byte array, or `null` if none was produced.
     */
    fun encryptBytes(bytes: ByteArray, bucketIdentifier: String?): ByteArray? {
        return if (bucketIdentifier == null)
            encryptionManager.encrypt(bytes)
        else
            encryptionManager.encryptForBucket(bytes, bucketIdentifier)
    }

    @Throws(IOException::class)
    fun readFileBytes(context: Context, fileName: String, maxFileSize: Long = 10 * 1024 * 1024): ByteArray {
        return try {
            // getFileStreamPath resolves the name in the same directory that openFileOutput writes
            // to.
            val file = context.getFileStreamPath(fileName)
            if (!file.exists()) {
                throw IOException("File not found: $fileName")
            }

            file.length()

            // The file is read in 8192-byte chunks. For example, a 20,000-byte file reads 8192,
            // 8192 and 3616 bytes, then -1.
            context.openFileInput(fileName).use { inputStream ->
                val buffer = ByteArray(8192)
                val outputStream = ByteArrayOutputStream()
                var bytes = inputStream.read(buffer)
                while (bytes != -1) {
                    outputStream.write(buffer, 0, bytes)
                    bytes = inputStream.read(buffer)
                }
                val resultBytes = outputStream.toByteArray()
                resultBytes
            }
        } catch (ex: Exception) {
            throw IOException("Error reading file: $fileName", ex)
        } catch (ex: OutOfMemoryError) {
            throw IOException("File too large, can not be added to Secure Vault.", ex)
        }
    }

    fun readDecryptedFile(context: Context, fileName: String): ByteArray? {
        // A missing or unreadable file yields null. Otherwise decrypt's result is returned as is.
        return try {
            val fileBytes = readFileBytes(context, fileName)
            encryptionManager.decrypt(fileBytes)
        } catch (ioe: IOException) {
            null
        }
    }

    suspend fun readFileFromExternal(resolver: ContentResolver, uri: Uri): ByteArray? {
        return try {
            // A null stream from openInputStream skips the let block, so the method returns null.
            resolver.openInputStream(uri)?.let { inputStream ->
                inputStream.use { input ->
                    input.readBytes()
                }
            }
        } catch (ex: Exception) {
            null
        } catch (ex: OutOfMemoryError) {
            // Toasts must be shown on the main thread, so the call switches to Dispatchers.Main
            // before returning null.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "File too large, can not be added to Secure Vault.", Toast.LENGTH_SHORT).show()
            }
            null
        }
    }

    /**
     * deleteFile returns false when no file with that name was deleted.
     */
    fun deletePhotoFile(context: Context, fileName: String): Boolean = context.deleteFile(fileName)

    companion object
}
