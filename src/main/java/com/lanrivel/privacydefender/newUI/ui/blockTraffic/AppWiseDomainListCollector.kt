/*
 * Hands each PagingData of per-app blocked domain entries to the adapter, suspending while the
 * adapter collects it.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.BlockDomainAdapter
import androidx.paging.PagingData
import app.firewall.stats.BlockedDomainData

internal class AppWiseDomainListCollector(private val adapter: BlockDomainAdapter) {
    suspend operator fun invoke(pagingData: PagingData<BlockedDomainData>): Any = adapter.submitData(pagingData)
}
