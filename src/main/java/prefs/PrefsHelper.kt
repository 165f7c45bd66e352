/*
 * Opens named preference files in private mode, so only this app can read them.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** Opens the app's private preference files by name. */
object PrefsHelper {
    @JvmStatic
    fun getPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
