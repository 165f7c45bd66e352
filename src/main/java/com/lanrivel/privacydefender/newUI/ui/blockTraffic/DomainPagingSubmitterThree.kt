package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.DomainBlockAdapter
import androidx.paging.PagingData
import app.firewall.stats.DomainBlockData

internal class DomainPagingSubmitterThree(private val adapter: DomainBlockAdapter) {

    // Hands each emitted page set to the adapter.
    suspend operator fun invoke(pagingData: PagingData<DomainBlockData>) {
        // This suspends while this PagingData stays current, so call it from a cancellable scope.
        adapter.submitData(pagingData)
    }
}
