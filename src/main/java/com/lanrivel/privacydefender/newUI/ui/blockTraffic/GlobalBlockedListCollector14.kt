package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.DomainBlockAdapter
import androidx.paging.PagingData

internal class GlobalBlockedListCollector14(private val adapter: DomainBlockAdapter) {
    /**
     * Does not return while this generation stays current in the adapter.
     */
    suspend operator fun invoke(pagingData: PagingData<Any>): Any = adapter.submitData(pagingData)
}
