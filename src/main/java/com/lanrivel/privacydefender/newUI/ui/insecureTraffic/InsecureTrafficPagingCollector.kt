/*
 * Turns a BlockedAppDomainAdapter into a suspending function that submits each PagingData of
 * BlockedDomainData it receives.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import privacy.adapters.BlockedAppDomainAdapter
import androidx.paging.PagingData
import app.firewall.stats.BlockedDomainData

fun InsecureTrafficPagingCollector(adapter: BlockedAppDomainAdapter): suspend (PagingData<BlockedDomainData>) -> Unit =
    { adapter.submitData(it) }
