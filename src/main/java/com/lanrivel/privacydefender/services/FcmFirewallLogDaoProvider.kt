/*
 * Lazy supplier for Koin injection: each invoke asks the container reached through the callbacks
 * for a FirewallLogDao, passing the optional qualifier and parameters unchanged.
 */
package com.lanrivel.privacydefender.services

import android.content.ComponentCallbacks
import app.dao.FirewallLogDao
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FcmFirewallLogDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FirewallLogDao> {
    override fun invoke(): FirewallLogDao {
        return callbacks.getKoin().get(FirewallLogDao::class, qualifier, parameters)
    }
}
