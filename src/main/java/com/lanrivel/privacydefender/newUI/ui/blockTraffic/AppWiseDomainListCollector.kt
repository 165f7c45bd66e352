package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.BlockDomainAdapter
import androidx.paging.PagingData

internal class AppWiseDomainListCollector(private val adapter: BlockDomainAdapter) {
    /**
     * Suspends until a newer PagingData replaces this one or collection is cancelled.
     */
    suspend operator fun invoke(pagingData: PagingData<Any>): Any = adapter.submitData(pagingData)
}
