/*
 * Submits each PagingData of domain block entries to the adapter; the suspending call lasts while
 * the adapter collects it.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.DomainBlockAdapter
import androidx.paging.PagingData
import app.firewall.stats.DomainBlockData

internal class GlobalBlockedListCollector10(private val adapter: DomainBlockAdapter) {
    suspend operator fun invoke(pagingData: PagingData<DomainBlockData>): Any = adapter.submitData(pagingData)
}
