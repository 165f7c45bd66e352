package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import privacy.adapters.BlockedAppAdapter
import androidx.paging.PagingData

/**
 * Forwards every emitted PagingData to this adapter's submitData, unchanged.
 */
fun InsecureRecyclerPagingCollector(adapter: BlockedAppAdapter): suspend (PagingData<Any?>) -> Unit =
    { adapter.submitData(it) }
