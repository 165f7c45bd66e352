package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import privacy.adapters.PerAppAdapter
import androidx.paging.PagingData

/**
 * Forwards every emitted PagingData to this adapter's submitData, unchanged.
 */
fun AppPerDomainPagingCollector(adapter: PerAppAdapter): suspend (PagingData<Any?>) -> Unit =
    { adapter.submitData(it) }
