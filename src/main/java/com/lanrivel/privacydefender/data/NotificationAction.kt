package com.lanrivel.privacydefender.data

/** What a logged notification opens or does when the user acts on it. */
enum class NotificationAction {
    FIREWALL_WEB_GUARD
}
