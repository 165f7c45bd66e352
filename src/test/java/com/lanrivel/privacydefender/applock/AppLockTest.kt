/*
 * Drives the app lock end to end under Robolectric: it seeds installed packages and their database
 * rows, sets a PIN through the PIN screen, and picks apps on the app lock screen. It then starts
 * the lock service and checks that only a locked app in the foreground opens the lock screen,
 * which accepts only the PIN set earlier. The Koin-provided PermissionDao is shared by the seeding
 * and the assertions, so rows written before the screen opens are the ones the list shows. The
 * order matters: the permissions and the PIN must exist before the app lock screen is reached, and
 * the service must run before foreground events are fed to it.
 */
package com.lanrivel.privacydefender.applock

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dao.PermissionDao
import app.db.AppInfo
import app.service.AppLockService
import app.service.ControlService
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.newUI.ui.appLock.AppLockFragment
import com.lanrivel.privacydefender.ui.appLock.lockScreen.LockScreenActivity
import com.lanrivel.privacydefender.grantOverlayAndUsageAccess
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.tearDownApp
import com.lanrivel.privacydefender.vault.pressKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app lock: apps chosen on the app lock screen, the lock service, the lock screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AppLockTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao: PermissionDao = GlobalContext.get().get()

    @After fun tearDown() = tearDownApp()

    /**
     * Reads only the rows the RecyclerView has attached, since childCount counts laid-out
     * children; the tall h1000dp screen keeps all three rows attached at once.
     */
    private fun RecyclerView.labels() = (0 until childCount).map { (getChildAt(it).findViewById<TextView>(R.id.item_name_text)).text.toString() }

    /**
     * Adds an ACTIVITY_RESUMED usage event stamped with the current time to the shadow
     * UsageStatsManager, which is how the running service is shown a package as being in front.
     */
    private fun foreground(pkg: String) =
        shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
            .addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)

    @Test fun lockedAppsAskForThePinWhileTheServiceRuns() {
        // three installed apps in the app inventory (an app the list finds uninstalled leaves it)
        val apps = listOf("com.example.camera" to "Camera App", "com.example.notes" to "Notes", "com.example.photos" to "Photos")
        for ((pkg, _) in apps) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().also { it.packageName = pkg } })
            shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.BLUE))
        }
        runBlocking(Dispatchers.IO) { dao.insertAll(apps.map { (pkg, label) -> AppInfo().apply { packageName = pkg; this.label = label } }) }
        // the two permissions the lock needs, without which the screen shows only how to grant them
        grantOverlayAndUsageAccess()
        // the PIN is set on the way in, as the app lock's entry through the PIN screen sets it
        val host = NavHostTestActivity.start(R.id.CreatePinFragment, "intentSource" to "APP_LOCK").host
        // The six-digit PIN is typed twice, once to enter it and once to confirm it, and the same
        // 123456 unlocks the lock screen later.
        pressKeys(host.requireView(), "123456123456")
        assertEquals(R.id.appLockFragment, host.navController.currentDestination!!.id)
        val screen = (host.childFragmentManager.primaryNavigationFragment as AppLockFragment).binding

        assertEquals(listOf("Camera App", "Notes", "Photos"), runUntil { screen.recyclerMain.labels().takeIf { it.size == 3 } })
        // "ot" occurs in "Notes" and "Photos" but not in "Camera App", so the filtered list drops
        // to two rows.
        screen.query.setText("ot")
        assertEquals(listOf("Notes", "Photos"), runUntil { screen.recyclerMain.labels().takeIf { it.size == 2 } })
        screen.query.setText("")
        // Waits for all three rows to come back, so child indexes 0 and 2 are Camera App and
        // Photos when they are clicked.
        runUntil { screen.recyclerMain.labels().takeIf { it.size == 3 } }
        screen.recyclerMain.getChildAt(0).performClick()
        screen.recyclerMain.getChildAt(2).performClick()
        // The chosen apps move to recyclerSecond, and the choice is stored as isBlocked on the
        // app's row.
        assertEquals(listOf("Camera App", "Photos"), runUntil { screen.recyclerSecond.labels().takeIf { it.size == 2 } })
        assertTrue(runBlocking(Dispatchers.IO) { dao.findByPackage("com.example.photos").isBlocked })

        screen.switchFirst.isChecked = true
        // The switch starts the service through startService; the captured intent is replayed into
        // buildService, so the service gets the same component and extras.
        val start = shadowOf(app).nextStartedService
        assertEquals(AppLockService::class.java.name, start.component!!.className)
        ControlService.enabled = true // as the app starts (the flag is process-wide)
        val service = Robolectric.buildService(AppLockService::class.java, start).create().startCommand(0, 1).get()
        foreground("com.example.notes")
        // The real-time wait and the looper idle give the service a chance to act on the Notes
        // event; no started activity shows that an unlocked app in front opens nothing.
        Thread.sleep(1200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)

        foreground("com.example.camera")
        val lock = runUntil { shadowOf(app).nextStartedActivity }
        assertEquals(LockScreenActivity::class.java.name, lock.component!!.className)
        val lockScreen = Robolectric.buildActivity(LockScreenActivity::class.java, lock).setup().get()
        // A wrong PIN shows wrong_pin and leaves the lock screen open; the right one finishes it,
        // which is polled because finishing can land on a later looper turn.
        pressKeys(lockScreen.window.decorView, "111111")
        assertEquals(app.getString(R.string.wrong_pin), lockScreen.findViewById<TextView>(R.id.content_layout).text)
        assertFalse(lockScreen.isFinishing)
        pressKeys(lockScreen.window.decorView, "123456")
        assertTrue(runUntil { lockScreen.isFinishing.takeIf { it } })
        assertTrue(ControlService.running)
        // The service is destroyed by hand so that it does not outlive the test.
        service.onDestroy()
    }
}
