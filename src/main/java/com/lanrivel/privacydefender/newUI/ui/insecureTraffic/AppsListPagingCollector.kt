package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import privacy.adapters.AppsListAdapter
import androidx.paging.PagingData

/**
 * Forwards every emitted PagingData to this adapter's submitData, unchanged.
 */
fun AppsListPagingCollector(adapter: AppsListAdapter): suspend (PagingData<Any?>) -> Unit =
    { adapter.submitData(it) }
