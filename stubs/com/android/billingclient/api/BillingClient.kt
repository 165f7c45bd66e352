/*
 * Every call answers OK at once on the caller's thread, and its results come from the fixed plan
 * table and the app's SharedPreferences instead of from Play.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.util.Locale

/**
 * Stand-in for Google Play Billing's client (the billing library is not served): a store where
 * nothing is bought. It knows the app's three subscription plans and their prices, owns no
 * purchase, and its purchase flow buys nothing (the listener hears USER_CANCELED). Only a test's
 * own call, [setPurchased], records a purchase: it is kept in the app's data like Play's cache of
 * the user's purchases, and the client built last hears of it as of a purchase just made.
 */
class BillingClient private constructor(
    private val context: Context,
    private val listener: PurchasesUpdatedListener
) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val SUBS = "subs"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(context, listener!!).also { current = it }
    }

    /**
     * Calls onBillingSetupFinished with OK before returning and never calls
     * onBillingServiceDisconnected. Play's client binds to its service asynchronously and can
     * report a failure.
     */
    fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))

    /**
     * Shows no screen: the listener hears USER_CANCELED with null purchases before this returns
     * OK. Play's client would open its purchase screen and report the outcome later.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun details(productId: String) = PLANS[productId]?.let { prices ->
        ProductDetails(productId, prices.mapIndexed { i, micros ->
            ProductDetails.SubscriptionOfferDetails("$productId-offer-$i", ProductDetails.PricingPhases(listOf(
                ProductDetails.PricingPhase(String.format(Locale.US, "$%.2f", micros / 1e6), micros))))
        })
    }

    internal fun purchases() = store(context).all.map { (productId, time) ->
        Purchase("GPA.$productId", context.packageName, time as Long, Purchase.PurchaseState.PURCHASED,
            "token-$productId", 1, true, false, listOf(productId))
    }

    companion object {
        /** The plans and the prices of their offers, in micros (the discounted offer first). */
        private val PLANS = mapOf(
            "pda_subs_one_month" to listOf(4_990_000L),
            "pda_subs_six_month" to listOf(24_990_000L),
            "pda_subs_twelve_month_winter" to listOf(29_990_000L, 59_990_000L)
        )
        private var current: BillingClient? = null

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        private fun store(context: Context) = context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE)

        /** The test's call: the user has bought [productId]. */
        @JvmStatic
        fun setPurchased(context: Context, productId: String) {
            store(context).edit().putLong(productId, System.currentTimeMillis()).commit()
            current?.let { client ->
                client.listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK),
                    client.purchases().filter { productId in it.products })
            }
        }
    }
}

class BillingResult(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class ProductDetails(val productId: String, val subscriptionOfferDetails: List<SubscriptionOfferDetails>?) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long)
}

class QueryProductDetailsParams private constructor(val products: List<Product>) {
    class Product private constructor(val productId: String) {
        class Builder {
            private var productId = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(type: String) = this
            fun build() = Product(productId)
        }
        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var products = listOf<Product>()
        fun setProductList(products: List<Product>) = apply { this.products = products }
        fun build() = QueryProductDetailsParams(products)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor() {
    class Builder {
        fun setProductType(type: String) = this
        fun build() = QueryPurchasesParams()
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

/** What the purchase flow would show; the stand-in's flow shows nothing, so it keeps nothing. */
class BillingFlowParams private constructor() {
    class ProductDetailsParams private constructor() {
        class Builder {
            fun setProductDetails(details: ProductDetails) = this
            fun setOfferToken(token: String) = this
            fun build() = ProductDetailsParams()
        }
        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class SubscriptionUpdateParams private constructor() {
        class Builder {
            fun setOldPurchaseToken(token: String) = this
            fun build() = SubscriptionUpdateParams()
        }
        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder {
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = this
        fun setSubscriptionUpdateParams(params: SubscriptionUpdateParams) = this
        fun build() = BillingFlowParams()
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

/** billing-ktx's suspending forms of queryProductDetailsAsync and queryPurchasesAsync. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) = ProductDetailsResult(
    BillingResult(BillingClient.BillingResponseCode.OK), params.products.mapNotNull { details(it.productId) })

/**
 * Ignores the product type and returns every stored purchase. A stored purchase never expires
 * here.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), purchases())
