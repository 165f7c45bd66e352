/*
 * Flow collector that copies each Boolean it receives into the silent flag of the given
 * FcmMessagesService.
 */
package com.lanrivel.privacydefender.services

import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(private val service: FcmMessagesService) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        service.silent = value
    }
}
