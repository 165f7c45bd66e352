package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.DomainBlockAdapter
import androidx.paging.PagingData

internal class DomainPagingSubmitterTwo(private val adapter: DomainBlockAdapter) {

    // Hands each emitted page set to the adapter.
    suspend operator fun invoke(pagingData: PagingData<Domain>) {
        // A later submission cancels this call and replaces its data.
        adapter.submitData(pagingData)
    }
}
