package strings

import java.security.MessageDigest

/** String comparison for secrets. */
object SecureStrings {
    /** Compares in time that doesn't depend on where the two first differ. */
    fun equals(a: String, b: String): Boolean = MessageDigest.isEqual(a.toByteArray(), b.toByteArray())
}
