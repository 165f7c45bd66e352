/*
 * Shared helpers for the Robolectric tests. They drive the main looper, supply what the app
 * expects from a device (server, storage, permissions, a network statistics service) and reset
 * static state between tests. The server and device setup runs after the Application exists and
 * Koin is up, and tearDownApp runs after each test. NavHostTestActivity hosts single navigation
 * destinations for fragment tests.
 */
package com.lanrivel.privacydefender

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.lanrivel.privacydefender.database.AppDatabase
import com.lanrivel.privacydefender.database.secureVault.PhotokDatabase
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowSettings
import java.lang.reflect.Proxy

/** Runs the main looper, 100 ms of its time at a step, until [value] gives something (10 s at most). */
fun <T> runUntil(value: () -> T?): T {
    // Each step checks first, then advances 100 ms of looper time and sleeps 20 ms of real time
    // for other threads; if the final check after 100 steps still gives null, the !! fails with a
    // NullPointerException.
    repeat(100) {
        value()?.let { return it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return value()!!
}

/** Starts the server stand-in and points the base-URL setting (the app's preferences in Koin) at it. */
fun startServer(): BackendServer = BackendServer.start().also {
    // Needs Koin started, so it runs after the Application is created; commit writes
    // synchronously.
    GlobalContext.get().get<SharedPreferences>().edit().putString("BASE_URL", it.url).commit()
}

/** Gives Robolectric the external storage that a device has, which Environment.isExternalStorageManager reads. */
fun addStorageVolume() = ShadowEnvironment.addExternalDir("sdcard")

/** Grants the overlay and usage-access permissions, which the app lock and the dashboard's first prompts ask for. */
fun grantOverlayAndUsageAccess() = RuntimeEnvironment.getApplication().let { app ->
    ShadowSettings.setCanDrawOverlays(true)
    // Usage access is the GET_USAGE_STATS app op set to allowed for this process's uid and
    // package.
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
}

/** The device's network statistics service, which Robolectric lacks: no traffic recorded. */
fun publishNetworkStats() {
    // These classes are not in the public SDK, so they are reached by name through reflection.
    val service = Class.forName("android.net.INetworkStatsService")
    val session = Class.forName("android.net.INetworkStatsSession")
    // An empty NetworkStats: elapsed time 0 and initial capacity 0.
    val empty = Class.forName("android.net.NetworkStats").getConstructor(Long::class.java, Int::class.java).newInstance(0L, 0)
    // Each proxy answers asBinder with a new Binder so that the service manager can register it;
    // every other method gets whatever answer returns for its name.
    fun <T> proxy(type: Class<T>, answer: (String) -> Any?) = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        if (method.name == "asBinder") Binder() else answer(method.name)
    }
    // The session answers only getSummaryForAllUid, with the empty stats; every other method gets
    // null.
    val sessionProxy = proxy(session) { if (it == "getSummaryForAllUid") empty else null }
    // The service hands out sessionProxy from openSessionForUsageStats and gives null for every
    // other method.
    @Suppress("UNCHECKED_CAST")
    ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, service as Class<IInterface>,
        proxy(service) { if (it == "openSessionForUsageStats") sessionProxy else null } as IInterface)
}

/** Registers the device with the server, as the app's start does. */
fun registerUser() {
    // runBlocking holds the test thread until the suspending registration finishes.
    runBlocking { GlobalContext.get().get<IntroAndInitializationViewModule>().registerUser(RuntimeEnvironment.getApplication()) }
}

/** Closes the app's and the vault's databases, which outlive a test's Application, so that the next one opens its own. */
fun closeDatabases() {
    AppDatabase.INSTANCE?.close()
    AppDatabase.INSTANCE = null
    PhotokDatabase.INSTANCE?.close()
    PhotokDatabase.INSTANCE = null
}

/** After a test of the app: its databases closed, Koin stopped (the next Application starts it again), [server] stopped. */
fun tearDownApp(server: BackendServer? = null) {
    // The databases close before Koin stops and the server stops last; server is optional for
    // tests that stop it themselves.
    closeDatabases()
    stopKoin()
    server?.stop()
}

/** Holds the app's navigation graph (res/xml/mobile_navigation2) as the main screen does, from the destination a test names, with its arguments. */
class NavHostTestActivity : AppCompatActivity() {
    val host: NavHostFragment get() = supportFragmentManager.primaryNavigationFragment as NavHostFragment
    val navController: NavController get() = host.navController
    /** The fragment of the current destination. */
    val fragment: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that fragment views inflate with the app's
        // attributes.
        setTheme(R.style.Theme_PrivacyDefender)
        super.onCreate(savedInstanceState)
        // No setContentView runs here, so the owner is set by hand.
        window.decorView.setViewTreeLifecycleOwner(this) // as setContentView does in the app's activity
        val host = NavHostFragment()
        // commitNow makes the host fragment and its navController exist before the graph is set
        // below.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.mobile_navigation2)
        // The "start" extra replaces the graph's own start destination, and all the extras,
        // "start" included, become that destination's arguments.
        graph.setStartDestination(intent.getIntExtra("start", 0))
        host.navController.setGraph(graph, intent.extras)
    }

    /**
     * Example: start(dest, "id" to 5) puts start = dest and id = 5 into the intent, so the
     * destination fragment finds id = 5 in its arguments.
     */
    companion object {
        /** Creates, starts and resumes the activity at [destination], [args] its arguments. */
        fun start(destination: Int, vararg args: Pair<String, Any?>): NavHostTestActivity = Robolectric.buildActivity(NavHostTestActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NavHostTestActivity::class.java).putExtras(bundleOf("start" to destination, *args))).setup().get()
    }
}
