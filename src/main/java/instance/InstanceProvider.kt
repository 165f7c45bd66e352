/*
 * Creates one InstanceProvider eagerly; the private constructor leaves getInstance as the only
 * source.
 */
package instance

/** A single shared instance, handed out through Koin. */
class InstanceProvider private constructor() {
    companion object {
        private val instance = InstanceProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}
