/*
 * Builds a coroutine block that stores a QueryCountData uid as the fragment's selected index, then
 * repopulates the per-domain list for that index.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import kotlinx.coroutines.CoroutineScope
import app.firewall.stats.QueryCountData

fun AppsListCountUpdater(
    fragment: InsecureTrafficFragment,
    queryCount: QueryCountData
): suspend CoroutineScope.() -> Unit = {
    fragment.selectedIndex = queryCount.uid!!
    fragment.populateAppPerDomainList(fragment.selectedIndex)
}
