/*
 * Koin-backed supplier: every invoke resolves a PermissionDao from the container reached through
 * the component callbacks, using the optional qualifier and parameters for the lookup.
 */
package com.lanrivel.privacydefender.services

import android.content.ComponentCallbacks
import app.dao.PermissionDao
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FcmPermissionDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PermissionDao> {
    override fun invoke(): PermissionDao {
        return callbacks.getKoin().get(PermissionDao::class, qualifier, parameters)
    }
}
