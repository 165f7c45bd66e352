/*
 * Turns an AppsAdapter into a suspending function that submits each PagingData of
 * AppPermissionWithName it receives.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import androidx.paging.PagingData
import adapters.AppsAdapter
import app.firewall.stats.AppPermissionWithName

fun AppsPagingCollectorB(adapter: AppsAdapter): suspend (PagingData<AppPermissionWithName>) -> Unit =
    { adapter.submitData(it) }
