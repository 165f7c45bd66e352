package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.DomainBlockAdapter
import androidx.paging.PagingData

internal class GlobalBlockedListCollector16(private val adapter: DomainBlockAdapter) {
    /**
     * Suspends until a newer PagingData replaces this one or collection is cancelled.
     */
    suspend operator fun invoke(pagingData: PagingData<Any>): Any = adapter.submitData(pagingData)
}
