package com.lanrivel.privacydefender.data

/** What raised a logged notification. */
enum class NotificationSource {
    FIREWALL,
    FIREWALL_ADULT
}
