/*
 * Lazy supplier for Koin injection: each invoke asks the Koin container reached through the
 * component callbacks for a FirewallVpnRepository, passing the optional qualifier and parameters
 * on unchanged.
 */
package com.lanrivel.privacydefender.services

import android.content.ComponentCallbacks
import com.lanrivel.privacydefender.reposotries.FirewallVpnRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FirewallVpnRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FirewallVpnRepository> {
    override fun invoke(): FirewallVpnRepository {
        return callbacks.getKoin().get(FirewallVpnRepository::class, qualifier, parameters)
    }
}
