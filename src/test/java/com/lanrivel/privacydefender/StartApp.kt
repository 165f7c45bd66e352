/*
 * Launches the app under Robolectric with native graphics as a launcher would, then reports what
 * ends up on screen. It first starts BackendServer and adds a storage volume, may mark the
 * agreement as accepted, then opens the launcher activity and each activity started after it. At
 * the end it prints the visible texts and renders the decor view to a PNG.
 */
package com.lanrivel.privacydefender

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README: `mvn -B -o test -Dtest=StartApp`): the app from the manifest's
 * launcher activity, with the server stand-in running and the base-URL setting pointed at it. It
 * follows the activities the app opens for 4 s of main-looper time, then prints the current
 * activity and the texts on the screen and writes the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Called without the server, because start stops the server itself.
     */
    @After fun tearDown() = tearDownApp()

    @Test fun start() {
        val server = startServer()
        addStorageVolume() // a device's external storage, which Robolectric lacks
        val app = RuntimeEnvironment.getApplication()
        val prefs = GlobalContext.get().get<SharedPreferences>()
        // -Dagreement=accepted: the terms were accepted on an earlier run, so the splash opens the main screen.
        if (System.getProperty("agreement") == "accepted") prefs.edit().putBoolean("AGREEMENT", true).commit()
        // getLaunchIntentForPackage reads the manifest's launcher activity; the test fails at once
        // if there is none or its class is not in the build.
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
        // 40 steps of 100 ms of looper time make the 4 s, and the short real sleep lets work on
        // other threads progress between steps.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Each newly started activity becomes the current one; an activity missing from the
            // build leaves the current one in place.
            shadowOf(activity).nextStartedActivity?.let { next -> activity = open(next) ?: activity }
        }
        println("Activity: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  text: $it") }
        // Only a dialog that is still showing is printed.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            texts(dialog.window!!.decorView).forEach { println("  dialog: $it") }
        }
        val root = activity.window.decorView
        // A fixed 540 by 960 pixel layout gives the PNG that size whatever the configured display
        // is.
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 540, 960)
        val bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        // The path is relative to the working directory; PNG is lossless, so the quality value
        // doesn't change the output.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
        server.stop()
    }

    /** Creates and resumes the activity the intent names; null (and a line) when it is not in the build. */
    private fun open(intent: Intent): Activity? = try {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start, postCreate, resume and visible.
        Robolectric.buildActivity(type, intent).setup().get()
    } catch (e: ClassNotFoundException) {
        println("Started ${intent.component!!.className}, which is not in the build yet")
        null
    }

    /**
     * Collects the non-blank texts of shown TextViews depth-first in child order; a hidden view's
     * whole subtree is skipped, and buttons count because they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
