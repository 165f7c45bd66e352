/*
 * Lazy supplier for Koin injection: each invoke asks the container reached through the component
 * callbacks for a PermissionStateDao, passing the optional qualifier and parameters unchanged.
 */
package com.lanrivel.privacydefender.services

import android.content.ComponentCallbacks
import app.dao.PermissionStateDao
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FcmPermissionStateDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PermissionStateDao> {
    override fun invoke(): PermissionStateDao {
        return callbacks.getKoin().get(PermissionStateDao::class, qualifier, parameters)
    }
}
