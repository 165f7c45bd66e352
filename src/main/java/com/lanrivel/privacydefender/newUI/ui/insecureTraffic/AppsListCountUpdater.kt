package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import kotlinx.coroutines.CoroutineScope
import app.firewall.stats.QueryCountData

/**
 * The selection is set before repopulating, so the list follows that uid; a null uid throws.
 */
fun AppsListCountUpdater(
    fragment: InsecureTrafficFragment,
    queryCount: QueryCountData
): suspend CoroutineScope.() -> Unit = {
    fragment.setSelectedIndex(queryCount.uid!!)
    fragment.populateTrafficListBy(fragment.getSelectedIndex())
}
