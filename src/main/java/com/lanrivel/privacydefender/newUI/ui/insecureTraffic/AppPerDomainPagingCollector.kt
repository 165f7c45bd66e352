/*
 * Turns a PerAppAdapter into a suspending function that submits each PagingData of
 * BlockedDomainData it receives.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import privacy.adapters.PerAppAdapter
import androidx.paging.PagingData
import app.firewall.stats.BlockedDomainData

fun AppPerDomainPagingCollector(adapter: PerAppAdapter): suspend (PagingData<BlockedDomainData>) -> Unit =
    { adapter.submitData(it) }
