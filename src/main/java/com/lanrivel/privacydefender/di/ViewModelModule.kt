package com.lanrivel.privacydefender.di

import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the view models that screens and services obtain through Koin. A viewModel
 * definition is a factory, so `get()` outside a ViewModelStore works too.
 */
object ViewModelModule {

    private val viewModelModule = module {
        viewModel { IntroAndInitializationViewModule(get(), get(), get()) }
    }

    val modules = listOf(viewModelModule)
}
