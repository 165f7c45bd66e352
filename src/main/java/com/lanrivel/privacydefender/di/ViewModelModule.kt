package com.lanrivel.privacydefender.di

import com.lanrivel.privacydefender.viewModules.AppLockViewModel
import com.lanrivel.privacydefender.viewModules.AvdViewModel
import com.lanrivel.privacydefender.viewModules.DataUsageViewModel
import com.lanrivel.privacydefender.viewModules.FirewallActivityViewModel
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import com.lanrivel.privacydefender.viewModules.LockScreenViewModel
import com.lanrivel.privacydefender.viewModules.MasterPasswordViewModel
import com.lanrivel.privacydefender.viewModules.NotificationViewModel
import com.lanrivel.privacydefender.viewModules.OTPVerificationViewModel
import com.lanrivel.privacydefender.viewModules.PinViewModel
import com.lanrivel.privacydefender.viewModules.SecureVaultViewModel
import com.lanrivel.privacydefender.viewModules.SecurityCheckViewModel
import com.lanrivel.privacydefender.viewModules.SurveillanceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the view models that screens and services obtain through Koin. A viewModel
 * definition is a factory, so `get()` outside a ViewModelStore works too (SecurityScanService).
 */
object ViewModelModule {

    private val viewModelModule = module {
        viewModel { IntroAndInitializationViewModule(get(), get(), get()) }
        viewModel { SecurityCheckViewModel(get(), get(), get(), get(), get(), androidContext()) }
        viewModel { NotificationViewModel(get(), get()) }
        viewModel { AppLockViewModel(get(), get()) }
        viewModel { AvdViewModel(get(), get()) }
        viewModel { OTPVerificationViewModel(get()) }
        viewModel { FirewallActivityViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { SurveillanceViewModel(get(), get()) }
        viewModel { LockScreenViewModel(get()) }
        viewModel { PinViewModel(get(), get(), get()) }
        viewModel { MasterPasswordViewModel(get(), get(), get()) }
        viewModel { SecureVaultViewModel(get(), androidContext(), get()) }
        viewModel { DataUsageViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    }

    val modules = listOf(viewModelModule)
}
