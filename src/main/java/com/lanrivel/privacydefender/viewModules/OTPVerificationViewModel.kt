/*
 * Sends an OTP to ApiRepository.verifyOTP and exposes the outcome as a read-only StateFlow that
 * moves from Idle to Loading and then to Success or Error.
 */
package com.lanrivel.privacydefender.viewModules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrivel.privacydefender.network.request.OTPVerifyRequest
import com.lanrivel.privacydefender.network.response.ApiResultState
import com.lanrivel.privacydefender.reposotries.ApiRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OTPVerificationViewModel(
    private val apiRepository: ApiRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow<ApiResultState<String>>(ApiResultState.Idle)
    val state = mutableState.asStateFlow()

    fun verifyOTP(otp: String) {
        viewModelScope.launch {
            mutableState.value = ApiResultState.Loading
            val result =
                apiRepository.verifyOTP(OTPVerifyRequest(otp))
            // On success, a fixed message replaces whatever the server returned. On failure, the
            // exception message is shown, with a generic fallback when that message is null.
            result.onSuccess {
                mutableState.value = ApiResultState.Success("OTP verified successfully")
            }.onFailure { exception ->
                mutableState.value = ApiResultState.Error(exception.message ?: "An error occurred")
            }
        }
    }
}
