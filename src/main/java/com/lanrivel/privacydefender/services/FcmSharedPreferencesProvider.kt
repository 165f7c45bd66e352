/*
 * Lazy supplier for Koin injection: each invoke asks the container reached through the component
 * callbacks for SharedPreferences; the qualifier picks which preferences definition is returned.
 */
package com.lanrivel.privacydefender.services

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FcmSharedPreferencesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        return callbacks.getKoin().get(SharedPreferences::class, qualifier, parameters)
    }
}
