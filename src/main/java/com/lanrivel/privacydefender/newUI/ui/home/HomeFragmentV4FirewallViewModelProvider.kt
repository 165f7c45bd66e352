/*
 * Resolves a FirewallActivityViewModel through Koin for a fragment, exposed as a no-argument
 * function so a lazy delegate can call it. On each call it asks ownerProducer for the store owner
 * and picks the creation extras. It then takes the fragment's Koin scope and passes these to
 * resolveViewModel, along with the optional qualifier and parameters.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanrivel.privacydefender.viewModules.FirewallActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class HomeFragmentV4FirewallViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner is produced at call time rather than at construction, so the producer can
        // return an owner that only becomes available later.
        val storeOwner = ownerProducer.invoke()
        val viewModelStore = storeOwner.viewModelStore
        // Falls back to the fragment's own extras when no producer is given
        val defCreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val qualifier = qualifier
        // The scope comes from the fragment itself, not from the store owner. Definitions are
        // therefore looked up in the fragment's Koin scope even when ownerProducer returns a
        // different owner.
        val scope = fragment.getKoinScope()
        val parameters = parameters
        val qualifier1 = qualifier
        val scope2 = scope
        val parameters2 = parameters
        // The key argument is null, and the qualifier, scope and parameters are passed through
        // unchanged.
        val viewModel = resolveViewModel(
            FirewallActivityViewModel::class,
            viewModelStore,
            null,
            defCreationExtras,
            qualifier1,
            scope2,
            parameters2
        )
        return viewModel
    }
}
