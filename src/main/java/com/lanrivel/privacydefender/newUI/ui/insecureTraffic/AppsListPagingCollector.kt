/*
 * Turns an AppsListAdapter into a suspending function that submits each PagingData of
 * QueryCountData it receives.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import privacy.adapters.AppsListAdapter
import androidx.paging.PagingData
import app.firewall.stats.QueryCountData

fun AppsListPagingCollector(adapter: AppsListAdapter): suspend (PagingData<QueryCountData>) -> Unit =
    { adapter.submitData(it) }
