/*
 * Joins Play Billing and Stripe data into one view of the user's purchases and starts Play
 * purchase flows. On construction it launches a coroutine in defaultScope that watches new Play
 * purchases and asks Play to refresh whenever one of the three subscription SKUs appears.
 * isPurchased combines one Play flow and two Stripe flows into a single subscribed flag.
 * refreshPurchases clears the Stripe subscriptions and then refreshes the Play purchases.
 */
package com.lanrivel.privacydefender.playBilling

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lanrivel.privacydefender.network.response.ApiResultState
import com.lanrivel.privacydefender.stripe.StripeDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BillingRepository(
    private val billingDataSource: PlayBillingDataSource,
    private val defaultScope: CoroutineScope,
    private val stripeDataSource: StripeDataSource,
    val preferences: SharedPreferences,
) {

    init {
        // Collect new purchases from PlayBillingDataSource
        postMessagesFromBillingFlow()
    }

    fun launchPurchaseFlow(activity: Activity, sku: String) {
        // Each of the three known SKUs is paired with another one passed as upgradeSku. For
        // example, buying pda_subs_six_month passes pda_subs_one_month. Any other SKU gets null
        // and launches the plain flow.
        val upgradeSku = when (sku) {
            "pda_subs_one_month" -> "pda_subs_twelve_month_winter"
            "pda_subs_six_month" -> "pda_subs_one_month"
            "pda_subs_twelve_month_winter" -> "pda_subs_six_month"
            else -> null
        }
        if (upgradeSku == null) {
            billingDataSource.launchBillingFlow(activity, sku)
        } else {
            billingDataSource.launchBillingFlow(activity, sku, upgradeSku)
        }
    }

    suspend fun cancelSubscribtion(): MutableLiveData<String> {
        // Starts as an empty string, which stays the value when none of the three SKUs reports a
        // purchase.
        val shouldAsk = MutableLiveData(String())

        // The three flows are collected one after another, each collect finishing before the next
        // begins. A later purchased SKU overwrites an earlier one, so if all three report true the
        // twelve-month SKU is returned.
        observePurchase("pda_subs_one_month").collect { isPurchased ->
            if (isPurchased) {
                shouldAsk.value = "pda_subs_one_month"
            }
        }

        observePurchase("pda_subs_six_month").collect { isPurchased ->
            if (isPurchased) {
                shouldAsk.value = "pda_subs_six_month"
            }
        }
        observePurchase("pda_subs_twelve_month_winter").collect { isPurchased ->
            if (isPurchased) {
                shouldAsk.value = "pda_subs_twelve_month_winter"
            }
        }

        return shouldAsk;
    }


    fun querySkuDetails(sku: String): Flow<ItemDetails> {
        return billingDataSource.getSkuDetails(sku)
    }

    val isPurchased: Flow<Boolean?>
        get() {
            val stripeSubscribed = stripeDataSource.observeSubscription()
            // Both of these flows come from stripeDataSource.
            val playSubscribed = stripeDataSource.subscriptionStatusFlow()

            return combine(
                billingDataSource.isSubscribed(), // Play Store flow
                playSubscribed,           // Stripe status flow
                stripeSubscribed          // Stripe subscription observer flow
            ) { isPlayStoreSubscribed, isStripeSubscribed, stripeSubsFlow ->
                val isStripeSubscribed1 = if (stripeSubsFlow is ApiResultState.Success<*>) {
                    // Only a Success result whose data is a Boolean can count; any other state, or
                    // non-Boolean data, gives false.
                    stripeSubsFlow.data as? Boolean ?: false
                } else {
                    false
                }
                // Any single true source makes the result true. For example, Play false, Stripe
                // status false and Success(true) gives true.
                isPlayStoreSubscribed || isStripeSubscribed || isStripeSubscribed1
            }
        }

    fun observePurchase(sku: String): Flow<Boolean> {
        return billingDataSource.isPurchased(sku)
    }

    suspend fun checkPurchased(): Flow<Boolean?> {
        // Returns the combined flow from the isPurchased getter, which builds a new combine on
        // each access.
        return isPurchased
    }

    private fun postMessagesFromBillingFlow() {
        defaultScope.launch {
            try {
                // An emitted list may hold several SKUs, and a refresh runs once for each
                // subscription SKU in it, so a list holding two of them refreshes twice.
                billingDataSource.getNewPurchases().collect { skuList ->
                    skuList.forEach {
                        if (it == "pda_subs_one_month" || it == "pda_subs_six_month" || it == "pda_subs_twelve_month_winter") {
                            billingDataSource.refreshPurchases()
                        }
                    }
                }
            } catch (e: Throwable) {
            } finally {
                // This logs whether collection ended normally or through a throwable, which the
                // empty catch absorbs.
                Log.d("BillingRepo", "Collection complete")
            }
            Log.d("BillingRepo", "Collection Coroutine Scope Exited")
        }
    }

    suspend fun refreshPurchases() {
        // Stripe subscriptions are cleared before the Play refresh is requested, and both suspend
        // calls run in this order.
        stripeDataSource.clearSubscriptions()
        billingDataSource.refreshPurchases()
    }
}
