/*
 * Tests the web guard accessibility service by feeding it hand-made window-content events from a
 * browser, then checking what it blocks, logs and notifies. Robolectric cannot do two things here,
 * so two shadows supply them. ShadowConnection keeps the service info the service sets when it
 * connects. ShadowSource returns the node planted on each event, and that node answers the url_bar
 * id lookup with a node holding the URL. The test connects the service by reflection, sends one
 * URL the server flags and two others, and reads the database rows after idling the main looper.
 */
package com.lanrivel.privacydefender.services

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityRecord
import com.lanrivel.privacydefender.closeDatabases
import com.lanrivel.privacydefender.database.AppDatabase
import com.lanrivel.privacydefender.registerUser
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.reposotries.WebGuardRepo
import com.lanrivel.privacydefender.startServer
import com.lanrivel.privacydefender.tearDownApp
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityService

/** Web guard: the address bar of a browser checked against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BrowserAccessibilityServiceTest.ShadowConnection::class, BrowserAccessibilityServiceTest.ShadowSource::class])
class BrowserAccessibilityServiceTest {

    /** The system's side that Robolectric lacks: the service info it holds for a connected service. */
    @Implements(AccessibilityService::class)
    class ShadowConnection : ShadowAccessibilityService() {
        /**
         * Starts as an empty info object, so what the service sets on connect can be read back
         * through serviceInfo.
         */
        private var info = AccessibilityServiceInfo()
        @Implementation fun getServiceInfo() = info
        @Implementation fun setServiceInfo(value: AccessibilityServiceInfo) { info = value }
    }

    /** An event's source node, handed over as it is (the system would hand a node of the browser's window). */
    @Implements(AccessibilityRecord::class)
    class ShadowSource {
        /**
         * Set for each event by event(); null would mean the event has no source.
         */
        var node: AccessibilityNodeInfo? = null
        @Implementation fun getSource() = node
    }

    private val server = startServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() = closeDatabases() // left open by an earlier test class

    @After fun tearDown() = tearDownApp(server)

    /**
     * Advances the main looper's clock by 100 ms, then sleeps 20 ms of real time so background
     * threads can post their results back before the next pass.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun rows(sql: String): List<String> {
        // Fifty passes give about 1 s of real sleep and 5 s of looper time, so pending inserts can
        // land before the query reads the table.
        repeat(50) { idle() }
        val cursor = GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase.query(sql)
        return cursor.use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) + "|" + c.getString(1) } }
    }

    /** An address-bar change in [browser]'s window showing [url]. */
    private fun event(browser: String, url: String, time: Long) =
        AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).apply {
            packageName = browser
            eventTime = time
            val bar = AccessibilityNodeInfo().apply { text = url }
            // The source node answers only the id "<browser>:id/url_bar", here
            // "com.android.chrome:id/url_bar", with the address node; any other id gets an empty
            // list.
            Shadow.extract<ShadowSource>(this).node = object : AccessibilityNodeInfo() {
                override fun findAccessibilityNodeInfosByViewId(id: String) =
                    if (id == "$browser:id/url_bar") mutableListOf(bar) else mutableListOf()
            }
        }

    @Test fun maliciousUrlIsBlockedInItsBrowserLoggedAndNotified() {
        // The browser package is installed with uid 10123, so the service can look it up when it
        // connects.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.chrome"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.chrome"; uid = 10123 }
        })
        registerUser()
        val service = Robolectric.buildService(BrowserAccessibilityService::class.java).create().get()
        // onServiceConnected is protected, so the test calls it through reflection, as the system
        // would after binding.
        BrowserAccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        repeat(30) { idle() }
        assertEquals(10123, GlobalContext.get().get<WebGuardRepo>().chromeUid)
        // The service must ask for window-content-change events only.
        assertEquals(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, service.serviceInfo.eventTypes)

        service.onAccessibilityEvent(event("com.android.chrome", "https://malware.example/download", 10_000))
        assertNull(shadowOf(app).nextStartedActivity) // the event returns before the server's answer
        // The block page must open in the same browser package the event came from.
        val opened: Intent = runUntil { shadowOf(app).nextStartedActivity }
        assertEquals("https://blockpage.example/Privacy/Error.html", opened.dataString)
        assertEquals("com.android.chrome", opened.`package`)
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification is posted for the blocked URL.
        runUntil { shadowOf(notificationManager).allNotifications.takeIf { it.size == 1 } }

        service.onAccessibilityEvent(event("com.android.chrome", "https://news.example.com/", 20_000))
        service.onAccessibilityEvent(event("com.android.chrome", "https://shop.zz/", 30_000))
        // SafeBrowsingLog holds the flagged URL as blocked (1) and the news URL as allowed (0);
        // the shop.zz event leaves no row.
        assertEquals(
            listOf("https://malware.example/download|1", "https://news.example.com/|0"),
            rows("select url, isBlockedByApi from SafeBrowsingLog order by id")
        )
        // Neither later event opened a page or added a notification.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(1, shadowOf(notificationManager).allNotifications.size)
        // BrowserEndPoint records only the blocked URL with its rule flag set.
        assertEquals(listOf("https://malware.example/download|1"), rows("select queryString, blockedByRule from BrowserEndPoint"))
        // NotificationLog records the same URL under source WEB_GUARD.
        assertEquals(listOf("WEB_GUARD|https://malware.example/download"), rows("select source, domain from NotificationLog"))
    }
}
