/*
 * A Robolectric test that hosts SurveillanceAdvOptionFragment in a bare AppCompatActivity and
 * checks that its microphone controls write to the app table and to shared preferences. It seeds
 * two apps holding RECORD_AUDIO, taps the first list row to block one app, and then taps the mode
 * toggle to set every app at once. After each tap it polls isMicrophoneUsed through the
 * PermissionDao.
 */
package com.lanrivel.privacydefender.newUI.ui.surviellanceAdvance

import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dao.AppPermissionDao
import app.dao.PermissionDao
import app.db.AppInfo
import app.db.AppPermission
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.tearDownApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Advanced options: the microphone blocked for one app and for all apps, stored and read back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class SurveillanceAdvOptionFragmentTest {
    /**
     * No server is started in this class, so teardown gets none.
     */
    @After fun tearDown() = tearDownApp()

    @Test fun micBlockForOneAppAndForAllIsStoredAndReadBack() {
        val appInfoDao: PermissionDao = GlobalContext.get().get()
        val prefs: SharedPreferences = GlobalContext.get().get()
        runBlocking(Dispatchers.IO) {
            for ((pkg, label) in listOf("com.example.recorder" to "Recorder", "com.example.notes" to "Notes")) {
                // this.label is needed: inside apply, a bare label resolves to the loop's local
                // val, not to the AppInfo property.
                appInfoDao.insert(AppInfo().apply { packageName = pkg; this.label = label })
                GlobalContext.get().get<AppPermissionDao>().insert(AppPermission(pkg, "android.permission.RECORD_AUDIO", true))
            }
        }
        // Reads the stored isMicrophoneUsed flag for a package, blocking on the IO dispatcher.
        val micFlag = { pkg: String -> runBlocking(Dispatchers.IO) { appInfoDao.findByPackage(pkg).isMicrophoneUsed } }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SurveillanceAdvOptionFragment()
        // commitNow runs the transaction at once, so the fragment's view and binding exist when
        // binding is read on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding

        // The microphone tab lists the apps that hold the permission; a tap blocks one app.
        val row = runUntil { binding.list.takeIf { it.childCount == 2 }?.getChildAt(0) }
        // The first row must belong to Notes: only its flag turns on, while Recorder's stays off.
        row.findViewById<View>(R.id.rootLayout).performClick()
        runUntil { micFlag("com.example.notes").takeIf { it } }
        assertFalse(micFlag("com.example.recorder"))

        // The switch for all apps: every app's flag and the stored switch.
        val all = binding.modeToggle.isChecked
        // all holds the toggle's state before the tap. With the toggle off (all false), the test
        // waits for the AND of both flags to read false and expects BLOCK_MIC_ALL stored as true.
        // Because the getBoolean default is all, the assertion fails if the key was never written.
        binding.modeToggle.performClick()
        runUntil { (micFlag("com.example.recorder") && micFlag("com.example.notes")).takeIf { it == all } }
        assertEquals(!all, prefs.getBoolean("BLOCK_MIC_ALL", all))
    }
}
