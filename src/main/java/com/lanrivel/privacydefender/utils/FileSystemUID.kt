/*
 * Tells system user ids from app user ids by the platform's first application uid.
 */
package com.lanrivel.privacydefender.utils

import android.os.Process

/** Linux user ids below the first application uid belong to the system, not to an installed app. */
object FileSystemUID {
    @JvmStatic
    fun isSystemUid(uid: Int) = uid < Process.FIRST_APPLICATION_UID
}
