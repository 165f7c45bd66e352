/*
 * Ignores host, and throws if Koin has not been started.
 */
package firebase

import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * Stand-in for Firebase's `app` accessor (Firebase is not served): the default app is the running
 * application, whose context the app's Koin holds (Firebase takes it from its start-up provider).
 */
object AppHelper {
    @JvmStatic
    fun getApp(host: AppHost): Context = GlobalContext.get().get()
}
