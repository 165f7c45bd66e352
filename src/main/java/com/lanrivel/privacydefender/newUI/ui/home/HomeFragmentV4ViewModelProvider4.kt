/*
 * Produces a SecurityCheckViewModel from Koin whenever it is invoked, matching the factory shape a
 * lazy ViewModel delegate expects. Each call obtains the store owner from ownerProducer, so the
 * ViewModel is held in, and outlives calls through, that owner's ViewModelStore.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanrivel.privacydefender.viewModules.SecurityCheckViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class HomeFragmentV4ViewModelProvider4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val owner = ownerProducer()
        // The ViewModelStore, not the owner itself, is what resolveViewModel needs to store the
        // instance.
        val lifetimeOwner = owner.viewModelStore
        // Falls back to the fragment's default extras when no producer is given or it yields none
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val kClass = SecurityCheckViewModel::class
        // The definition and its dependencies come from the fragment's Koin scope.
        val resolvedScope = fragment.getKoinScope()
        // With the key left null, Koin names the store entry itself, and the qualifier and
        // parameters pass straight through.
        return resolveViewModel(
            kClass,
            lifetimeOwner,
            null,
            extras,
            qualifier,
            resolvedScope,
            parameters
        )
    }
}
