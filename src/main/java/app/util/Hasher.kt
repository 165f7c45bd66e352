package app.util

import java.security.MessageDigest

/** Hashes keys (device id, app, host and query keys) as lowercase SHA-256 hex. */
class Hasher private constructor() {

    fun hash(input: String?): String =
        MessageDigest.getInstance("SHA-256").digest(input.orEmpty().toByteArray())
            .joinToString("") { "%02x".format(it) }

    companion object {
        private val instance = Hasher()

        @JvmStatic fun getInstance() = instance

        @JvmStatic fun hasher() = instance
    }
}
