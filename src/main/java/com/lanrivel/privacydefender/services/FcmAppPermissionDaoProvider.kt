/*
 * Koin-backed supplier: every invoke resolves an AppPermissionDao from the container reached
 * through the callbacks, using the optional qualifier and parameters for the lookup.
 */
package com.lanrivel.privacydefender.services

import android.content.ComponentCallbacks
import app.dao.AppPermissionDao
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FcmAppPermissionDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AppPermissionDao> {
    override fun invoke(): AppPermissionDao {
        return callbacks.getKoin().get(AppPermissionDao::class, qualifier, parameters)
    }
}
