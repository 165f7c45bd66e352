/*
 * Supplies SharedPreferences from the Koin scope of the given component, as a no-argument function
 * suited to lazy injection.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class HomeFragmentV4SharedPreferencesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SharedPreferences {
    /**
     * Each call resolves again through the scope with the stored qualifier and parameters, so the
     * scope must be available when this is invoked.
     */
    override fun invoke(): SharedPreferences {
        val clazz = SharedPreferences::class
        return callbacks.getKoinScope().get(clazz, qualifier, parameters)
    }
}
