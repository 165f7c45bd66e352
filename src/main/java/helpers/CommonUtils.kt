package helpers

/** Helpers of the security scan screen. */
object CommonUtils {

    /** Runs one of the scan's checks on the caller's coroutine. */
    suspend fun runAction(action: suspend () -> Unit) = action()
}
