/*
 * Passes each PagingData of app name and uid entries to the adapter, suspending while the adapter
 * collects it.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.BlockedAppAdapter
import androidx.paging.PagingData
import app.firewall.stats.AppNameAndUid

internal class BlockedAppListCollector(private val adapter: BlockedAppAdapter) {
    suspend operator fun invoke(pagingData: PagingData<AppNameAndUid>): Any = adapter.submitData(pagingData)
}
