/*
 * Koin-backed supplier: every invoke resolves a FirewallDao from the container reached through the
 * callbacks, using the optional qualifier and parameters for the lookup.
 */
package com.lanrivel.privacydefender.services

import android.content.ComponentCallbacks
import app.dao.FirewallDao
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FcmFirewallDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FirewallDao> {
    override fun invoke(): FirewallDao {
        return callbacks.getKoin().get(FirewallDao::class, qualifier, parameters)
    }
}
