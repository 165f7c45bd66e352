package com.lanrivel.privacydefender.newUI.ui.usageDetail

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import webguard.PagingDataCollector

/**
 * Lets a PagingData flow be collected directly into the collector, one submitData call per
 * emission.
 */
class UsageAccessFragmentWebGuardCollector(private val collector: PagingDataCollector) : FlowCollector<PagingData<Any>> {
                            override suspend fun emit(value: PagingData<Any>) {
                                collector.submitData(value)
                            }
                        }
