/*
 * Tags a logged notification with its notification-screen tab; only ALERT exists.
 */
package com.lanrivel.privacydefender.utils

/** The notification screen's tab that a logged notification belongs to. */
enum class NotificationTabCategory {
    ALERT
}
