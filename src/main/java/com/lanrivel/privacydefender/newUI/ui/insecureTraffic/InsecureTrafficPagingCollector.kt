package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import privacy.adapters.BlockedAppDomainAdapter
import androidx.paging.PagingData

/**
 * Forwards every emitted PagingData to this adapter's submitData, unchanged.
 */
fun InsecureTrafficPagingCollector(adapter: BlockedAppDomainAdapter): suspend (PagingData<Any?>) -> Unit =
    { adapter.submitData(it) }
