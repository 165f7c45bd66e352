/*
 * Turns short strings into Base64 text sealed with AES-GCM and back again. decrypt takes the first
 * 12 decoded bytes as the IV and the rest as ciphertext plus tag, so it opens only values that
 * encrypt produced under the same key.
 */
package lg

import android.util.Base64
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Seals short secrets (the master key's stored copy) with AES-GCM into Base64 text: the 12-byte IV,
 * then the ciphertext.
 */
object KeyUtils {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_SIZE = 12

    /** The app's built-in key, the same on every start, so a stored copy can be opened again. */
    fun defaultKey(): SecretKey =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(KeyUtils::class.java.name.toByteArray()), "AES")

    fun encrypt(text: String, key: SecretKey): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        val sealed = cipher.doFinal(text.toByteArray())
        // NO_WRAP keeps the result on one line. Example: a 10-byte string gives 12 IV + 10 + 16
        // tag = 38 bytes, which is 52 Base64 characters.
        return Base64.encodeToString(ByteBuffer.allocate(iv.size + sealed.size).put(iv).put(sealed).array(), Base64.NO_WRAP)
    }

    /** The text [encrypt] sealed, or null when [value] is not one of its results under [key]. */
    fun decrypt(value: String, key: SecretKey): String? = try {
        val bytes = Base64.decode(value, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, IV_SIZE))
        String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    } catch (e: Exception) {
        null
    }
}
