package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.DomainBlockAdapter
import androidx.paging.PagingData
import app.firewall.stats.DomainBlockData

/**
 * Each call of invoke passes one PagingData generation to the adapter.
 */
internal class DomainPagingSubmitterOne(private val adapter: DomainBlockAdapter) {

    // Hands each emitted page set to the adapter.
    suspend operator fun invoke(pagingData: PagingData<DomainBlockData>) {
        // This suspends until a newer PagingData replaces this one.
        adapter.submitData(pagingData)
    }
}
