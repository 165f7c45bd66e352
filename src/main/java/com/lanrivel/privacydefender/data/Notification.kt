/*
 * Pairs a notification message with a rule_id typed Any, so it accepts any value type.
 */
package com.lanrivel.privacydefender.data

import androidx.annotation.Keep

@Keep
data class Notification(
    val message: String,
    val rule_id: Any
)
