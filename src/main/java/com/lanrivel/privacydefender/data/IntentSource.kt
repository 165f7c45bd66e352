package com.lanrivel.privacydefender.data

/** Where the PIN and master-password screens were opened from, and so where they lead next. */
enum class IntentSource {
    VAULT,
    APP_LOCK,
    RESET
}
