package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.DomainBlockAdapter
import androidx.paging.PagingData
import app.firewall.stats.DomainBlockData

internal class DomainPagingSubmitterTwo(private val adapter: DomainBlockAdapter) {

    // Hands each emitted page set to the adapter.
    suspend operator fun invoke(pagingData: PagingData<DomainBlockData>) {
        // A later submission cancels this call and replaces its data.
        adapter.submitData(pagingData)
    }
}
