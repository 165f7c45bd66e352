package com.lanrivel.privacydefender.playBilling

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.lanrivel.privacydefender.reposotries.ApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The Google Play side of the subscription: one BillingClient connection, the details of each plan
 * in [skus], whether each plan is bought, and the plans bought through the purchase flow. Every
 * purchase found is reported to the server (ApiRepository.subStartApi sends each order once).
 */
class PlayBillingDataSource(
    context: Context,
    private val scope: CoroutineScope,
    private val skus: List<String>
) : PurchasesUpdatedListener, BillingClientStateListener {

    private val client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
    private val purchased = skus.associateWith { MutableStateFlow(false) }
    private val details = skus.associateWith { MutableStateFlow<ItemDetails?>(null) }
    private val newPurchases = MutableSharedFlow<List<String>>(extraBufferCapacity = 8)
    private var purchases = listOf<Purchase>()
    private val repository: Lazy<ApiRepository> = KoinJavaComponent.inject(ApiRepository::class.java)

    init {
        client.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        scope.launch {
            val products = skus.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS).build()
            }
            client.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(products).build())
                .productDetailsList?.forEach { details[it.productId]?.value = it }
            refreshPurchases()
        }
    }

    /** The next call that needs the connection finds it gone; nothing is pending here. */
    override fun onBillingServiceDisconnected() {}

    /** Buys [sku]; when a plan of [upgradeSkus] is owned, the purchase replaces that subscription. */
    fun launchBillingFlow(activity: Activity, sku: String, vararg upgradeSkus: String) {
        val productDetails = details[sku]?.value ?: return
        val offer = productDetails.subscriptionOfferDetails?.firstOrNull() ?: return
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                .setOfferToken(offer.offerToken).build()))
        purchases.firstOrNull { owned -> owned.products.any { it in upgradeSkus } }?.let {
            params.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(it.purchaseToken).build())
        }
        client.launchBillingFlow(activity, params.build())
    }

    fun getSkuDetails(sku: String): Flow<ItemDetails> = details.getValue(sku).filterNotNull()

    fun isSubscribed(): Flow<Boolean> = combine(purchased.values) { states -> states.any { it } }

    fun isPurchased(sku: String): Flow<Boolean> = purchased.getValue(sku)

    fun getNewPurchases(): Flow<List<String>> = newPurchases

    suspend fun refreshPurchases() {
        val result = client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build())
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        purchases = result.purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        purchased.forEach { (sku, state) -> state.value = purchases.any { sku in it.products } }
        purchases.forEach { repository.value.subStartApi(it, it.products.first()) }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            newPurchases.tryEmit(purchases.flatMap { it.products })
        }
    }
}
