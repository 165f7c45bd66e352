/*
 * Lazy supplier for Koin injection: each invoke asks the Koin container reached through the
 * component callbacks for an ApiRepository, passing the optional qualifier and parameters on
 * unchanged.
 */
package com.lanrivel.privacydefender.services

import android.content.ComponentCallbacks
import com.lanrivel.privacydefender.reposotries.ApiRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FcmApiRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ApiRepository> {
    override fun invoke(): ApiRepository {
        return callbacks.getKoin().get(ApiRepository::class, qualifier, parameters)
    }
}
