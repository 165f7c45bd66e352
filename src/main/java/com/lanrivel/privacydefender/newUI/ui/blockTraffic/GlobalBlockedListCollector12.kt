/*
 * Forwards every PagingData of domain block entries to the adapter, suspending until the adapter
 * stops collecting that data.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.DomainBlockAdapter
import androidx.paging.PagingData
import app.firewall.stats.DomainBlockData

internal class GlobalBlockedListCollector12(private val adapter: DomainBlockAdapter) {
    suspend operator fun invoke(pagingData: PagingData<DomainBlockData>): Any = adapter.submitData(pagingData)
}
