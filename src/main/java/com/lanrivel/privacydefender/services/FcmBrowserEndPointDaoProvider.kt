/*
 * Lazy supplier for Koin injection: each invoke asks the container reached through the component
 * callbacks for a BrowserEndPointDao, passing the optional qualifier and parameters unchanged.
 */
package com.lanrivel.privacydefender.services

import android.content.ComponentCallbacks
import app.dao.BrowserEndPointDao
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FcmBrowserEndPointDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BrowserEndPointDao> {
    override fun invoke(): BrowserEndPointDao {
        return callbacks.getKoin().get(BrowserEndPointDao::class, qualifier, parameters)
    }
}
