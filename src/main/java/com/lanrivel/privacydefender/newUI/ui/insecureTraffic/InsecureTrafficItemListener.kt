/*
 * Supplies a BlockedDomainData listener whose body is empty, so calls have no effect.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import app.firewall.stats.BlockedDomainData

val InsecureTrafficItemListener: (BlockedDomainData) -> Unit = { }
