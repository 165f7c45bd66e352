/*
 * One preference key per notification category the user may disable.
 */
package com.lanrivel.privacydefender.utils

/** Preference keys of the notification categories the user can turn off (default on). */
enum class NotificationPrefs {
    FIRE_WALL_NOTIFICATION
}
