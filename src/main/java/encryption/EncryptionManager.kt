/*
 * Seals and opens vault file bytes with AES-GCM under one key set from the master password. setKey
 * must run first; until then encrypt and decrypt return null. encrypt is encryptForBucket with an
 * empty identifier, and decrypt reads the identifier back from the file's own header and feeds it
 * to GCM as associated data, so the tag also covers the identifier.
 */
package encryption

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the secure vault's files with AES-GCM under a key made from the master password
 * ([setKey]). An encrypted file holds the 12-byte IV, the length and bytes of the bucket
 * identifier (bound to the content as associated data), then the ciphertext. Without a key,
 * nothing is encrypted or decrypted: the result is null.
 */
class EncryptionManager {

    private var key: SecretKeySpec? = null
    private val random = SecureRandom()

    fun setKey(masterKey: String) {
        // The AES key is the SHA-256 digest of the password's bytes, so it is always 32 bytes
        // (AES-256) whatever the password's length.
        key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(masterKey.toByteArray()), "AES")
    }

    fun encrypt(bytes: ByteArray): ByteArray? = encryptForBucket(bytes, "")

    fun encryptForBucket(bytes: ByteArray, bucketIdentifier: String): ByteArray? {
        val key = key ?: return null
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        val bucket = bucketIdentifier.toByteArray()
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        cipher.updateAAD(bucket)
        val sealed = cipher.doFinal(bytes)
        // Example: 5 content bytes and identifier "ab" give 12 IV + 4 length + 2 identifier + 5
        // ciphertext + 16 tag = 39 bytes.
        return ByteBuffer.allocate(IV_SIZE + 4 + bucket.size + sealed.size)
            .put(iv).putInt(bucket.size).put(bucket).put(sealed).array()
    }

    fun decrypt(bytes: ByteArray): ByteArray? {
        val key = key ?: return null
        return try {
            val buffer = ByteBuffer.wrap(bytes)
            val iv = ByteArray(IV_SIZE).also { buffer.get(it) }
            val bucket = ByteArray(buffer.int).also { buffer.get(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
            cipher.updateAAD(bucket)
            // A wrong key, altered bytes or a truncated file makes the reads or doFinal throw, and
            // that turns into null.
            cipher.doFinal(bytes, buffer.position(), buffer.remaining())
        } catch (e: Exception) {
            null
        }
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
