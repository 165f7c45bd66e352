package com.lanrivel.privacydefender

import android.app.Application
import com.lanrivel.privacydefender.playBilling.BillingRepository
import com.lanrivel.privacydefender.playBilling.PlayBillingDataSource
import com.lanrivel.privacydefender.reposotries.ApiRepository
import com.lanrivel.privacydefender.reposotries.PaymentDetailsRepository
import com.lanrivel.privacydefender.stripe.StripeDataSource
import com.lanrivel.privacydefender.utils.getAppModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.startKoin

/**
 * The application: starts Koin with the app's modules, then builds the AppContainer that holds
 * what screens and services take outside Koin (billing and payments).
 */
class PrivacyDefender : Application() {

    lateinit var appContainer: AppContainer
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@PrivacyDefender)
            modules(getAppModules())
        }
        appContainer = AppContainer(this)
    }

    fun appContainer() = appContainer

    /** One instance of each for the whole app. */
    class AppContainer(application: Application) : KoinComponent {
        private val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        private val stripeDataSource = StripeDataSource()

        val apiRepository: ApiRepository by inject()
        val billingRepository = BillingRepository(
            PlayBillingDataSource(application, defaultScope, SUBSCRIPTIONS),
            defaultScope, stripeDataSource, get()
        )
        val paymentDetailsRepository = PaymentDetailsRepository(stripeDataSource)
        val paymentRepository get() = paymentDetailsRepository

        fun billingRepository() = billingRepository
    }

    companion object {
        /** The Google Play subscription plans that the app sells. */
        val SUBSCRIPTIONS = listOf("pda_subs_one_month", "pda_subs_six_month", "pda_subs_twelve_month_winter")

        private lateinit var instance: PrivacyDefender

        @JvmStatic
        fun instance() = instance

        /** Set by MainActivityV4: true while it was opened from a notification. */
        @JvmStatic
        var isAdultContentEnabled = false
            private set

        @JvmStatic
        fun setFlag(flag: Boolean) {
            isAdultContentEnabled = flag
        }

        /** Called after a screen starts another app's activity for a result; the app keeps no state for it. */
        @JvmStatic
        fun onExternalActivityLaunched() {
        }
    }
}
