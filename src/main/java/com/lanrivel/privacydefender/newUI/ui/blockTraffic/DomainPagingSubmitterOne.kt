package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.DomainBlockAdapter
import androidx.paging.PagingData

/**
 * Each call of invoke passes one PagingData generation to the adapter.
 */
internal class DomainPagingSubmitterOne(private val adapter: DomainBlockAdapter) {

    // Hands each emitted page set to the adapter.
    suspend operator fun invoke(pagingData: PagingData<Domain>) {
        // This suspends until a newer PagingData replaces this one.
        adapter.submitData(pagingData)
    }
}
