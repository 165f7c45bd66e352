package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep

/**
 * Generic state holder for API calls (idle, loading, success, error).
 */
@Keep
sealed class ApiResultState<out T> {
    /**
     * Idle, Loading and Error extend ApiResultState<Nothing>, so with `out T` each fits any
     * ApiResultState<T>.
     */
    object Idle : ApiResultState<Nothing>()
    object Loading : ApiResultState<Nothing>()
    data class Success<T>(val data: T) : ApiResultState<T>()
    data class Error(val message: String) : ApiResultState<Nothing>()
}
