/*
 * Gives the app one shared object that passes subscription, purchase and cancellation requests to
 * an ApiRepository obtained through Koin, and caches the plans from the latest plan request.
 * hasActiveSubscription reads only that cache, so it answers false until getSubscriptionPlans has
 * completed once, and every caller of the shared instance sees the same cached list.
 */
package com.lanrivel.privacydefender.stripe

import android.os.Handler
import android.os.Looper
import com.lanrivel.privacydefender.network.response.StripeSubscriptionResponse
import com.lanrivel.privacydefender.network.response.SubscriptionPlan
import com.lanrivel.privacydefender.reposotries.ApiRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.java.KoinJavaComponent

class StripeDataSource {
    // singleton approach
    companion object {
        @JvmField
        val TAG: String = "TrivialDrive:" + StripeDataSource::class.java.getSimpleName()

        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        @Volatile
        private var instance: StripeDataSource? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second null check under the lock stops two racing threads from each building one.
         */
        fun getOrCreateInstance(): StripeDataSource {
            return instance ?: synchronized(this) {
                instance ?: StripeDataSource().also {
                    instance = it
                }
            }
        }
    }

    /**
     * Koin resolves the repository on first access through getRepository, not when this object is
     * constructed.
     */
    private val repository: Lazy<ApiRepository> = KoinJavaComponent.inject(ApiRepository::class.java)
    private var subscriptionPlans: List<SubscriptionPlan> = emptyList()

    suspend fun getSubscriptionPlans(): StripeSubscriptionResponse {
        val response = getRepository().getStripeSubscription()
        // If the request throws, this line is never reached and the previously cached plans stay
        // in place.
        subscriptionPlans = response.subscriptionPlans
        return response
    }

    suspend fun verifyPurchase() = getRepository().getUserUniqueCode()


    fun hasActiveSubscription(): Boolean {
        // An empty cache gives false.
        return subscriptionPlans.any { it.isSubscribed }
    }


    suspend fun getCurrentSubscription() = getRepository().cancelStripeSubscription()

    suspend fun cancelOTPSubscription() = getRepository().cancelOTPSubscription()

    suspend fun purchaseSubscription(accountId: String) = getRepository().changeAccountId(accountId)

    suspend fun clearSubscriptions() {
    }

    fun observeSubscription() = getRepository().checkSubscriptionStatus()

    fun subscriptionStatusFlow(): Flow<Boolean> = flow {
        emit(false)
    }


    private fun getRepository(): ApiRepository = repository.value

}
