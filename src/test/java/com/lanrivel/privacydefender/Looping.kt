package com.lanrivel.privacydefender

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, 100 ms of its time at a step, until [value] gives something (10 s at most). */
fun <T> runUntil(value: () -> T?): T {
    repeat(100) {
        value()?.let { return it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return value()!!
}
