/*
 * Lets a Flow of SafeBrowsingLogItem pages be collected straight into a PagingDataCollector. Each
 * emitted PagingData is passed to submitData.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import androidx.paging.PagingData
import app.firewall.stats.SafeBrowsingLogItem
import kotlinx.coroutines.flow.FlowCollector
import webguard.PagingDataCollector

class UsageAccessFragmentWebGuardCollector(private val collector: PagingDataCollector) : FlowCollector<PagingData<SafeBrowsingLogItem>> {
                            /**
                             * emit suspends until submitData returns, so the upstream flow cannot
                             * deliver the next page before then.
                             */
                            override suspend fun emit(value: PagingData<SafeBrowsingLogItem>) {
                                collector.submitData(value)
                            }
                        }
