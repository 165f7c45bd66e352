/*
 * Watches content changes in a fixed set of browser apps, reads each browser's address bar through
 * the accessibility tree and checks any URL that contains a dot followed by one of the configured
 * domain strings. onServiceConnected must run first. It sets the guard flag, starts observing the
 * blocked and saved URL lists, loads the domain array and limits event delivery to the browser
 * packages. onAccessibilityEvent then drops repeated captures and passes each new URL to
 * analyzeCapturedUrl on an IO coroutine. That method either redirects the browser to the block
 * page with a notification or records the verdict in the browsing log.
 */
package com.lanrivel.privacydefender.services

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Browser
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.db.NotificationLog
import app.db.SafeBrowsingLog
import app.util.NotificationHelper
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.reposotries.WebGuardRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import java.util.Locale

class BrowserAccessibilityService : AccessibilityService() {


    private val prefs : SharedPreferences by inject()
    private lateinit var domains : List<String>
    private val repo : WebGuardRepo by inject()
    /**
     * Assigned only by the observers in observeLists, so analyzeCapturedUrl relies on both lists
     * having emitted at least once; an earlier read throws, and the catch in onAccessibilityEvent
     * absorbs that.
     */
    private lateinit var blockedUrls : List<String>
    private lateinit var savedUrls : List<String>
    /**
     * Keyed by package plus URL text, holding the event time of the last analyzed capture; the
     * shown code never removes entries.
     */
    private val lastEventTimes = HashMap<String, Long?>()

    companion object {
        // Six browser packages, each with the view ID of its address bar field; the package names
        // also decide which apps send events, through browserPackages.
        private val browsers: MutableList<BrowserInfo>

        init {
            browsers = ArrayList()
            browsers.add(
                BrowserInfo(
                    "com.android.chrome",
                    "com.android.chrome:id/url_bar"
                )
            )
            browsers.add(
                BrowserInfo(
                    "org.mozilla.firefox",
                    "org.mozilla.firefox:id/mozac_browser_toolbar_url_view"
                )
            )
            browsers.add(
                BrowserInfo(
                    "com.opera.browser",
                    "com.opera.browser:id/url_field"
                )
            )
            browsers.add(
                BrowserInfo(
                    "com.opera.mini.native",
                    "com.opera.mini.native:id/url_field"
                )
            )
            browsers.add(
                BrowserInfo(
                    "com.duckduckgo.mobile.android",
                    "com.duckduckgo.mobile.android:id/omnibarTextInput"
                )
            )
            browsers.add(
                BrowserInfo(
                    "com.microsoft.emmx",
                    "com.microsoft.emmx:id/url_bar"
                )
            )
        }
    }

    /**
     * Pairs a package with the fully qualified resource ID form that
     * findAccessibilityNodeInfosByViewId expects.
     */
    class BrowserInfo(val packageName: String, val addressBarId: String)

    /**
     * Runs on an IO coroutine. Hits on the blocked list redirect without a network call, and hits
     * on the saved list are logged as 0. Everything else is decided by repo.apiCall.
     */
    private fun analyzeCapturedUrl(url: String, chosenBrowserPackage: String) {
        Log.e("devlog", url)
        var found = false

        for (item in domains) {
            if (url.contains(".${item.lowercase(Locale.getDefault())}")) {
                found = true
            }
        }

        if (found) {

            // The -1 is only an initial value, because every branch below overwrites
            // isBlockedByApi before the log is saved.
            val browserLog = SafeBrowsingLog(url, -1, System.currentTimeMillis())
            if (blockedUrls.contains(url)) {
                browserLog.isBlockedByApi = 1
                openUrl(
                    url = "https://blockpage.example/Privacy/Error.html",
                    browserPackage = chosenBrowserPackage
                )
                showBlockNotification(url)
            } else {
                if (savedUrls.contains(url)) {
                    browserLog.isBlockedByApi = 0
                } else {
                    // This waits for the network check, off the event thread. A response of
                    // 1 opens the block page, and any response is stored as blockedByApi.
                    val response = runBlocking(Dispatchers.IO) { repo.apiCall(url) }
                    if (response == 1) {
                        openUrl(
                            url = "https://blockpage.example/Privacy/Error.html",
                            browserPackage = chosenBrowserPackage
                        )
                        showBlockNotification(url)
                    }
                    browserLog.isBlockedByApi = response
                }
            }
            // URLs that match no domain are neither checked nor logged.
            repo.saveBrowsingLogs(browserLog)
        }
    }

    /**
     * Returns the text of the first node with the browser's address bar ID under the event source.
     * It returns null when there is no such node or the node has no text. This method recycles the
     * found node, and the caller recycles the source.
     */
    private fun getAddressBarText(info: AccessibilityNodeInfo, browser: BrowserInfo): String? {
        var addressText: String? = null
        val list = info.findAccessibilityNodeInfosByViewId(browser.addressBarId)
        if (list != null && list.size > 0) {
            val accessibilityNodeInfo = list[0]
            if (accessibilityNodeInfo.text != null) {
                addressText = accessibilityNodeInfo.text.toString()
            }
            accessibilityNodeInfo.recycle()
        }
        return addressText
    }

    private fun showBlockNotification(url : String){
        val appName = getString(R.string.web_security)
        val subtitle = getString(R.string.link_tried) + url
        val currentTime = System.currentTimeMillis()
        val log = NotificationLog(appName,subtitle,"WEB_GUARD",currentTime,"FIREWALL_WEB_GUARD",null,null,null,null,
            url,null,"",null, false, true)
        repo.insertNotification(log)
        // The in-app record above is inserted on every block, while the system notification
        // depends on this preference, which defaults to on.
        val isNotificationOn = prefs.getBoolean("WEB_GUARD_NOTIFICATION",true)
        if (isNotificationOn){
            NotificationHelper.showNotification(this,getString(R.string.web_security),getString(
                R.string.harmful_link_detected
            ),"ALERT")
        }
    }

    /**
     * observeForever keeps these observers attached for the life of the process because no
     * lifecycle owner is given. It must be called on the main thread, where onServiceConnected
     * runs.
     */
    private fun observeLists(){
        repo.getBrowserEndPoints().observeForever {
            blockedUrls = it
        }
        repo.getSafeBrowsingLogs().observeForever {
            savedUrls = it
        }
    }

    /**
     * Rebuilt from browsers on each access; read once, to set serviceInfo.packageNames.
     */
    private val browserPackages: Array<String>
        get() {
            val packages = ArrayList<String>()
            for (browserInfo in browsers) {
                packages.add(browserInfo.packageName)
            }
            return packages.toTypedArray()
        }

    /**
     * Reopens the URL in the browser it was seen in, and EXTRA_APPLICATION_ID names that same
     * package.
     */
    private fun openUrl(url: String, browserPackage: String) {
        try {
            val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            openURL.setPackage(browserPackage)
            openURL.putExtra(Browser.EXTRA_APPLICATION_ID, browserPackage)
            // Needed because the activity is started from a non-Activity context.
            openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(openURL)
        } catch (e: ActivityNotFoundException) {
            // Fall back to any app that can open the URL
            val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(openURL)
        }
    }

    private fun isGuardEnabled(): Boolean {
        // Defaults to false, but onServiceConnected writes true, so events are processed after
        // connection until the flag is set to false.
        return prefs.getBoolean("WEB_GUARD_STATUS", false)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (!isGuardEnabled()) {
            return
        }
        val accessibilityNodeInfo: AccessibilityNodeInfo? = event!!.source
        if (accessibilityNodeInfo == null) {
            return
        } else {

            var chosenBrowser: BrowserInfo? = null
            val eventPackage: String = event.packageName.toString()
            // An event from a package missing from browsers ends the handling here.
            for (browserInfo in browsers) {
                if (browserInfo.packageName == eventPackage) {
                    chosenBrowser = browserInfo
                }
            }
            if (chosenBrowser == null) {
                return
            } else {

                val capturedUrl: String? = getAddressBarText(accessibilityNodeInfo, chosenBrowser)

                // The source is recycled straight after the search because nothing below reads the
                // node tree.
                accessibilityNodeInfo.recycle()
                if (capturedUrl == null) {
                    return
                } else {

                    // Skips the block page itself, so the redirect is not analyzed again.
                    if(capturedUrl.contains("blockpage.example"))
                        return

                    val eventTime = event.eventTime
                    val key = "$eventPackage, and url $capturedUrl"

                    // Skip the same browser/URL pair if it was handled within the last 2 seconds
                    val lastTime: Long? = if (lastEventTimes.containsKey(key)) lastEventTimes[key] else 0L
                    // eventTime is milliseconds since boot. With a stored 10,000 and a new event
                    // at 11,500, the gap of 1,500 is within 2,000 and the event is dropped; at
                    // 12,500 it passes. A missing key reads as 0, so a first sighting passes once
                    // uptime exceeds two seconds.
                    if (lastTime == null || eventTime - lastTime <= 2000L) {
                        return
                    }

                    // Stored before analysis starts, so repeat captures during a slow network
                    // check are also suppressed.
                    lastEventTimes[key] = eventTime
                    // Analyzed off the event thread, which the network check would otherwise block.
                    CoroutineScope(Dispatchers.IO).launch {
                        // The exception is caught inside the coroutine because an uncaught one in
                        // this standalone scope would reach the default handler and end the
                        // process.
                        try {
                            analyzeCapturedUrl(capturedUrl, chosenBrowser.packageName)
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun onInterrupt() {

    }

    override fun onServiceConnected() {

        CoroutineScope(Dispatchers.IO).launch {

            // commit writes synchronously, which is why it runs on the IO dispatcher.
            prefs.edit().putBoolean("WEB_GUARD_STATUS",true).commit()
        }

        observeLists()

        val intent = Intent()
        intent.action = "com.lanrivel.privacydefender.my_app"
        sendBroadcast(intent)

        val accessibilityServiceInfo = serviceInfo

        domains = applicationContext.resources.getStringArray(
            R.array.domains
        ).toList()

        // Only window content changes from the listed browsers are delivered, at most one per 300
        // ms per event type. FLAG_REPORT_VIEW_IDS is what lets address bar lookups by view ID
        // succeed.
        accessibilityServiceInfo.eventTypes = AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
        accessibilityServiceInfo.packageNames = browserPackages
        accessibilityServiceInfo.feedbackType = AccessibilityServiceInfo.FEEDBACK_VISUAL
        accessibilityServiceInfo.notificationTimeout = 300L
        accessibilityServiceInfo.flags =
            (AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS
                    or AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS)

        // serviceInfo must be assigned back for the new settings to apply, because editing the
        // returned object alone changes nothing.
        serviceInfo = accessibilityServiceInfo
    }
}
