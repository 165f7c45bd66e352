/*
 * Shows the splash layout, then after 1.2 seconds opens the home screen if the view model allows
 * access, or the intro screen otherwise. At the same time it may register the user and make the
 * FCM call, and it refreshes purchases. Each of these runs in its own coroutine in lifecycleScope,
 * so none waits for another, and all are cancelled when the activity is destroyed.
 */
package com.lanrivel.privacydefender.ui.splash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.ComponentActivityBase
import app.binding.LottieEmptyBinding
import app.util.AppNavigation
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Splash screen of the app.
 *
 * After a short delay it opens either the home screen or the intro screen.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : ComponentActivityBase() {
    /**
     * Resolved lazily, so the cast of the application to PrivacyDefender happens only when the
     * first purchase refresh runs.
     */
    private val appController: PrivacyDefender.AppContainer by lazy {
        (application as PrivacyDefender).appContainer
    }
    private val viewModel: IntroAndInitializationViewModule by viewModel()
    /**
     * Nullable so that onDestroy can drop the view reference; it is set in onCreate before
     * anything reads it.
     */
    private var binding: LottieEmptyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LottieEmptyBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        createUser()

        // If the activity is destroyed within the 1200 ms delay, lifecycleScope cancels this
        // coroutine and no navigation happens.
        lifecycleScope.launch {
            delay(1200)

            if (viewModel.isAccessAllowed()) {
                AppNavigation.openHome(this@SplashActivity)
            } else {
                AppNavigation.openIntro(this@SplashActivity)
            }
        }

        lifecycleScope.launch {
            appController.billingRepository.refreshPurchases()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Both onCreate and onResume launch this refresh, so a fresh start calls refreshPurchases
        // twice.
        lifecycleScope.launch {
            appController.billingRepository.refreshPurchases()
        }
    }

    /**
     * Registration and the FCM call run one after the other, and only while isApiCalled returns
     * false; the navigation coroutine does not wait for them.
     */
    private fun createUser() {
        lifecycleScope.launch {
            if (!viewModel.isApiCalled()) {
                viewModel.registerUser(this@SplashActivity)
                viewModel.callFcmApi()
            }
        }
    }
}
