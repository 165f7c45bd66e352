package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.DomainBlockAdapter
import androidx.paging.PagingData
import app.firewall.stats.DomainBlockData

/** Submits each page of the global blocked list to the adapter. */
internal class GlobalBlockedListCollector2(private val adapter: DomainBlockAdapter) {
    /**
     * Returns only after a newer generation is submitted or collection is cancelled.
     */
    suspend operator fun invoke(pagingData: PagingData<DomainBlockData>): Any = adapter.submitData(pagingData)
}
