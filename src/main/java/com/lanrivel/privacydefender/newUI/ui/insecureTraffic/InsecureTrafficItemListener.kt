package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import stats.FirewallStat

/**
 * Accepts any FirewallStat and has no effect, so item clicks change nothing.
 */
val InsecureTrafficItemListener: (FirewallStat) -> Unit = { }
