/*
 * Builds a factory lambda that resolves a BlockedContentViewModel through Koin for a fragment.
 * Each call gets the ViewModelStoreOwner and its store, then picks creation extras. It looks up
 * the fragment's Koin scope and hands all of these, with the qualifier and parameters, to
 * resolveViewModel.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanrivel.privacydefender.viewModules.BlockedContentViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
fun BlockedContentViewModelProvider(
    fragment: Fragment,
    qArg: Qualifier?,
    fOwner: () -> ViewModelStoreOwner,
    tCreationArgsF: (() -> CreationExtras)?,
    fParameters: (() -> ParametersHolder)?
): () -> BlockedContentViewModel = {
    val owner = fOwner.invoke()
    val store = owner.viewModelStore
    val creationExtras = tCreationArgsF?.invoke() ?: fragment.defaultViewModelCreationExtras
    val scope = fragment.getKoinScope()
    resolveViewModel(
        BlockedContentViewModel::class,
        store,
        null,
        creationExtras,
        qArg,
        scope,
        fParameters
    )
}
