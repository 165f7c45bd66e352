package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import androidx.paging.PagingData
import apps.AppsAdapter

/**
 * Forwards every emitted PagingData to this adapter's submitData, unchanged.
 */
fun AppsPagingCollectorB(adapter: AppsAdapter): suspend (PagingData<Any?>) -> Unit =
    { adapter.submitData(it) }
