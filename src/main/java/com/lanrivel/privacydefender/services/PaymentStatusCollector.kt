/*
 * Flow collector that forwards each Boolean it receives to FirewallVpnService.updatePaymentStatus.
 */
package com.lanrivel.privacydefender.services

import kotlinx.coroutines.flow.FlowCollector

class PaymentStatusCollector(private val service: FirewallVpnService) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        service.updatePaymentStatus(value)
    }
}
