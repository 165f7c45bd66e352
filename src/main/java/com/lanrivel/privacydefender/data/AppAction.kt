package com.lanrivel.privacydefender.data

/** The package change an app reputation check answers. */
enum class AppAction {
    INSTALL,
    UPDATE,
    REMOVE
}
