package com.google.firebase.messaging

import android.os.Bundle

/**
 * Stand-in for Firebase Messaging's message (Firebase is not served): the data payload of one
 * message, the string extras of the intent that delivered it.
 */
class RemoteMessage(extras: Bundle?) {

    /**
     * Keeps every string extra, including keys the library strips from data.
     */
    val data: Map<String, String> =
        extras?.keySet()?.mapNotNull { key -> extras.getString(key)?.let { key to it } }?.toMap() ?: emptyMap()
}
