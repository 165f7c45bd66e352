/*
 * Holds a payment screen's subscription data and actions as flows backed by the repository.
 * Fetching plans runs on the IO dispatcher and replaces a single plans value. Observing status
 * maps each repository state into status, and turns anything other than success or error into
 * Idle. Cancelling a subscription emits Loading, then a success or error message as one-off
 * events. The nested factory builds the model with its repository and preferences.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lanrivel.privacydefender.network.response.ApiResultState
import com.lanrivel.privacydefender.network.response.StripeSubscriptionResponse
import com.lanrivel.privacydefender.reposotries.PaymentDetailsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PaymentDetailsViewModel(
    private val repository: PaymentDetailsRepository,
    private val preferences: SharedPreferences) : ViewModel() {

    /**
     * Starts with an empty response, so collectors of subscriptionPlans always have a value before
     * the first fetch finishes.
     */
    private val mutableSubscriptionPlans = MutableStateFlow<StripeSubscriptionResponse>(
        StripeSubscriptionResponse()
    )
    val subscriptionPlans: StateFlow<StripeSubscriptionResponse> = mutableSubscriptionPlans
    /**
     * A shared flow with the default zero replay keeps no emitted values, so an event sent while
     * no one is collecting is lost.
     */
    private val mutableEvents = MutableSharedFlow<ApiResultState<String>>()
    val events: SharedFlow<ApiResultState<String>> = mutableEvents.asSharedFlow()

    private val mutableStatus = MutableStateFlow<ApiResultState<Boolean>>(ApiResultState.Idle)
    val status: StateFlow<ApiResultState<Boolean>> = mutableStatus.asStateFlow()

    val messageLiveData: LiveData<Boolean> = MutableLiveData<Boolean>()
    fun fetchStripeSubscriptionPlans() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each call starts a separate request; whichever finishes last overwrites the value.
            val subscriptionPlans = repository.getSubscriptionPlans()
            mutableSubscriptionPlans.value = subscriptionPlans
        }
    }

    fun fetchSubscriptionStatus() {
        viewModelScope.launch {
            mutableStatus.value = ApiResultState.Loading
            // collectLatest runs until viewModelScope is cleared, so every call adds another live
            // collector. Success and Error are rebuilt with their payloads, and Loading or any
            // other state becomes Idle.
            repository.observeSubscription().collectLatest { resultState ->
                mutableStatus.value = when (resultState) {
                    is ApiResultState.Success -> ApiResultState.Success(resultState.data)
                    is ApiResultState.Error -> ApiResultState.Error(resultState.message)
                    else -> ApiResultState.Idle
                }
            }
        }
    }

    fun unsubscribeOTPUser() {
        viewModelScope.launch {
            mutableEvents.emit(ApiResultState.Loading)

            val result = repository.cancelOTPSubscription()

            // A Result holds either a value or an exception, so exactly one of these two emits
            // follows Loading.
            if (result.isSuccess) {
                mutableEvents.emit(ApiResultState.Success("You are unsubscribed"))
            }
            result.exceptionOrNull()?.let {
                mutableEvents.emit(ApiResultState.Error(it.message ?: "An error occurred"))
            }
        }
    }

    companion object {
        fun createFactory(
            repository: PaymentDetailsRepository,
            prefs: SharedPreferences
        ): ViewModelProvider.Factory = ViewModelFactory(repository, prefs)

        private class ViewModelFactory(
            private val repository: PaymentDetailsRepository,
            private val preferences: SharedPreferences
        ) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // isAssignableFrom also accepts a request for a supertype such as ViewModel, which
                // still receives a PaymentDetailsViewModel.
                if (modelClass.isAssignableFrom(PaymentDetailsViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return PaymentDetailsViewModel(repository, preferences) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
