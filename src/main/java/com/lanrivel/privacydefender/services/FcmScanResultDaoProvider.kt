/*
 * Koin-backed supplier: every invoke resolves a ScanResultDao from the container reached through
 * the component callbacks, using the optional qualifier and parameters for the lookup.
 */
package com.lanrivel.privacydefender.services

import android.content.ComponentCallbacks
import app.dao.ScanResultDao
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FcmScanResultDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ScanResultDao> {
    override fun invoke(): ScanResultDao {
        return callbacks.getKoin().get(ScanResultDao::class, qualifier, parameters)
    }
}
