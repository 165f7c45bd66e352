@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts a coroutine with the specified block of code to be executed.
 * The block runs immediately in the current thread, inside the thread context of the completion.
 *
 * @param P The type of the receiver for the block.
 * @param T The return type of the coroutine.
 * @param block The block of code to run in the coroutine, defined as an extension function of P.
 * @param receiver The receiver for the block of code.
 * @param completion The [Continuation] to invoke upon coroutine completion.
 */
@Suppress("UNCHECKED_CAST")
fun <P, T> startCoroutine(
    block: suspend P.() -> T,
    receiver: P,
    completion: Continuation<T>
) {
    // Every resume below goes through actualCompletion, the value probeCoroutineCreated returns,
    // so a debug probe that wraps completion sees it.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        // Start the coroutine without interception, inside the completion's thread context
        val context = completion.context
        // The completion's thread context elements are installed only while the block runs
        // synchronously, and the finally block restores them even if it throws.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (exception: Throwable) {
        // If an exception occurs, resume with failure
        actualCompletion.resumeWith(Result.failure(exception))
        // Returning here keeps completion from being resumed twice.
        return
    }
    // If not completed, resume with success
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs a block of code within a coroutine scope.
 * This function creates a nested coroutine within the current one.
 *
 * @param coroutine The current coroutine scope.
 * @param state The receiver passed to the block.
 * @param block The block of code to be executed.
 * @return The result of the coroutine execution.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> runInScope(coroutine: ScopeCoroutine<T>, state: R, block: suspend R.() -> T): Any? {
    // Exceptions thrown before the first suspension are wrapped, so they go through
    // makeCompletingOnce like a normal result.
    var delay: Any? = try {
        // Execute the block in the coroutine scope
        block.startCoroutineUninterceptedOrReturn(state, coroutine)
    } catch (e: Throwable) {
        // If the block throws, record the failure
        CompletedExceptionally(e)
    }

    return if (delay === COROUTINE_SUSPENDED) {
        // If the coroutine is suspended, return suspended state
        COROUTINE_SUSPENDED
    } else {
        // Handle the result of the coroutine execution
        val state = coroutine.makeCompletingOnce(delay)
        // Children are still running, so the caller suspends and the result arrives when they
        // finish.
        if (state === COMPLETING_WAITING_CHILDREN) {
            COROUTINE_SUSPENDED
        } else {
            // If the state is CompletedExceptionally, throw the cause
            if (state is CompletedExceptionally) {
                // Rethrown directly so the caller sees the failure synchronously instead of as a
                // wrapped state.
                throw state.cause
            }
            state.unboxState()
        }
    }
}

/**
 * Runs a block of code within a coroutine scope with a timeout.
 * This function creates a nested coroutine within the current one with a timeout mechanism.
 *
 * @param coroutine The current coroutine scope.
 * @param state The receiver passed to the block.
 * @param block The block of code to be executed.
 * @return The result of the coroutine execution.
 */
@kotlin.Suppress("UNCHECKED_CAST")
internal fun <R, T> runWithTimeout(coroutine: ScopeCoroutine<T>, state: R, block: suspend R.() -> T): Any? {
    var delay: Any? = try {
        // Execute the block in the coroutine scope
        block.startCoroutineUninterceptedOrReturn(state, coroutine)
    } catch (e: Throwable) {
        // If the block throws, record the failure
        CompletedExceptionally(e)
    }

    return if (delay === COROUTINE_SUSPENDED) {
        // If the coroutine is suspended, return suspended state
        COROUTINE_SUSPENDED
    } else {
        // Handle the result of the coroutine execution
        val state = coroutine.makeCompletingOnce(delay)
        when {
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            state is CompletedExceptionally -> {
                val cause = state.cause
                // A timeout raised for this same coroutine is not thrown; the block's own outcome
                // is handed back instead. Timeouts from other coroutines fall through and are
                // rethrown.
                if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                    // If the block itself failed, its own exception wins over the timeout.
                    if (delay is CompletedExceptionally) throw delay.cause
                    // If not, return the block's result
                    delay
                } else {
                    throw cause
                }
            }
            else -> state.unboxState()
        }
    }
}
