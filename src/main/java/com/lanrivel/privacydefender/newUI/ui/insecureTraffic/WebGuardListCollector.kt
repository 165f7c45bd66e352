/*
 * Wraps a webguard BlockedDomainAdapter as a FlowCollector that submits each emitted PagingData of
 * BrowserEndPoint to it.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import app.db.BrowserEndPoint
import webguard.BlockedDomainAdapter

fun WebGuardListCollector(sink: BlockedDomainAdapter): FlowCollector<PagingData<BrowserEndPoint>> =
    FlowCollector { data -> sink.submitData(data) }
