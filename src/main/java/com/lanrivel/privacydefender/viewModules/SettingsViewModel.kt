package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lanrivel.privacydefender.reposotries.PaymentDetailsRepository
import kotlinx.coroutines.launch

/**
 * ViewModel for managing settings data and operations.
 * It interacts with the PaymentDetailsRepository to perform various actions
 * such as changing account IDs, canceling subscriptions, and fetching user codes.
 *
 * @param paymentDetailsRepository Repository for managing payment-related operations.
 * @param prefs SharedPreferences for storing user-specific settings.
 */
class SettingsViewModel(
    private val paymentDetailsRepository: PaymentDetailsRepository,
    private val prefs: SharedPreferences
) : ViewModel() {
    // LiveData to observe changes in account ID status
    private val accountChangeStatus = MutableLiveData<Boolean?>()

    // LiveData to observe subscription cancellation status
    private val subscriptionStatus = MutableLiveData<Boolean?>()

    // LiveData to observe user code data
    private val userCodeData = MutableLiveData<String>()


    // Function to change account ID for the current user.
    // It interacts with the PaymentDetailsRepository to perform the operation and updates the LiveData with the result.
    fun submitAccountId(newCode: String) {
        viewModelScope.launch {
            try {
                val idChangeStatus = paymentDetailsRepository.purchaseSubscription(newCode)
                // postValue may be called from any thread, and only the latest posted value is
                // delivered.
                accountChangeStatus.postValue(idChangeStatus)
            } catch (e: Exception) {
                // Any exception reports false, so observers cannot tell a failed call from a
                // rejected change.
                accountChangeStatus.postValue(false)
            }
        }
    }

    // Function to cancel Stripe subscription for the current user.
    // There any error occurred then it make the Live-Data "false" for indicating that we couldn't perform the operation
    fun cancelStripeSubscription() {
        viewModelScope.launch {
            try {
                val isCancelledStatus = paymentDetailsRepository.getCurrentSubscription()
                subscriptionStatus.postValue(isCancelledStatus)
            } catch (e: Exception) {
                subscriptionStatus.postValue(false)
            }
        }
    }


    // Flow of payment details
    fun getPaymentDetailsFlow() = paymentDetailsRepository.observeSubscription()
    // Live Data For Indiacting the Subcription Status
    fun getSubscriptionStatus(): LiveData<Boolean?> = subscriptionStatus
    // Live Data For Indiacting Status of Code Changes
    fun getAccountChangeStatus(): LiveData<Boolean?> = accountChangeStatus

    // Function to fetch user code data.
    // It interacts with the PaymentDetailsRepository to perform the operation and updates the LiveData with the result.
    fun fetchUserCode() {
        viewModelScope.launch {
            try {
                val code = paymentDetailsRepository.verifyPurchase()
                userCodeData.postValue(code)
            } catch (e: Exception) {
                // An empty string marks a failed fetch, so observers must treat "" as no code.
                userCodeData.postValue("")
            }
        }
    }

    // Getter for userCodeData
    fun getUserCodeData(): LiveData<String> = userCodeData


    // Function to clear the status of account change and subscription cancellation.
    // It resets the LiveData to null, allowing for fresh observations.
    fun clearStatus() {
        // Both setters use value, so this must be called on the main thread. Null means no pending
        // result, so a re-attached observer does not act on an old true or false again.
        subscriptionStatus.value = null
        accountChangeStatus.value = null
    }

    // Factory for creating instances of SettingsViewModel.
    companion object {
        /**
         * Every instance this factory creates shares the same repository and preferences passed in
         * here.
         */
        fun factory(
            paymentDetailsRepository: PaymentDetailsRepository, prefs: SharedPreferences
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Function to create instances of SettingsViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Only SettingsViewModel or a supertype of it is accepted. Any other class throws.
                if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return SettingsViewModel(paymentDetailsRepository, prefs) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
