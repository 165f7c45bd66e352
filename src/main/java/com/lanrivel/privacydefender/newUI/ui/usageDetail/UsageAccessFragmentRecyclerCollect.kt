/*
 * Forwards a page of AppDataUsage items to the fragment's paging collector.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import androidx.paging.PagingData
import app.firewall.stats.AppDataUsage

internal suspend fun collectRecyclerPage(
                                    fragment: UsageAccessFragment,
                                    pagingData: PagingData<AppDataUsage>
                                ) {
                                    // When getPagingCollector returns null, the page is dropped
                                    // and the call returns at once.
                                    fragment.getPagingCollector()?.submitData(pagingData)
                                }
