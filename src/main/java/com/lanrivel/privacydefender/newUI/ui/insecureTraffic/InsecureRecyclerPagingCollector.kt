/*
 * Turns a BlockedAppAdapter into a suspending function that submits each PagingData of
 * AppNameAndUid it receives.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import privacy.adapters.BlockedAppAdapter
import androidx.paging.PagingData
import app.firewall.stats.AppNameAndUid

fun InsecureRecyclerPagingCollector(adapter: BlockedAppAdapter): suspend (PagingData<AppNameAndUid>) -> Unit =
    { adapter.submitData(it) }
