package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

/**
 * Stand-in for Firebase Analytics (not served): logEvent records each event in memory, in order,
 * instead of sending it.
 */
class FirebaseAnalytics private constructor() {

    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
