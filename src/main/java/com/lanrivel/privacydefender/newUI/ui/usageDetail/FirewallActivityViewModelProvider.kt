/*
 * Resolves a FirewallActivityViewModel through Koin on each invoke, returned as a plain ViewModel
 * so callers can hold it as a deferred factory.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanrivel.privacydefender.viewModules.FirewallActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The store owner is taken from ownerProvider only at call time, so the owner does not need to
 * exist when this object is built.
 */
internal class FirewallActivityViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * Extras fall back to the fragment's default creation extras when extrasProvider is null.
     * Lookup uses the fragment's Koin scope with the given qualifier and parameters.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel =
        resolveViewModel(
            FirewallActivityViewModel::class,
            ownerProvider().viewModelStore,
            null,
            extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parametersProvider,
        )
}
