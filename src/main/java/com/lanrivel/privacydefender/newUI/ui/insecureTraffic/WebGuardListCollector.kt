package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import webguard.PagingDataSink

/**
 * Passes every collected PagingData straight to the sink's submitData.
 */
fun WebGuardListCollector(sink: PagingDataSink): FlowCollector<PagingData<Any?>> =
    FlowCollector { data -> sink.submitData(data) }
