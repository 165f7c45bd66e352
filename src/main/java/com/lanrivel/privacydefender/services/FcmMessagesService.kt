/*
 * Receives Firebase Cloud Messaging pushes and token changes, and turns each push into user
 * notifications, database updates and stored NotificationLog entries. onMessageReceived first
 * tries to parse a nested "data" JSON field into a ServerNotification. It then branches on the
 * top-level "action" value: the announcement-style actions post a notification, insert a log and
 * return early, while deep_scan and scan_file_hashes update scan results and fall through. The
 * parsed object then drives per-app verdict handling for known packages, an optional alert, and
 * one log entry that is saved only for a few action values. Most database writes run in
 * fire-and-forget IO coroutines, so a handler can return before they finish; the reputation merge
 * is the exception and blocks the calling thread.
 */
package com.lanrivel.privacydefender.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.data.Notification
import com.lanrivel.privacydefender.data.NotificationServerResponse
import com.lanrivel.privacydefender.data.ServerNotification
import com.lanrivel.privacydefender.newUI.MainActivityV4
import com.lanrivel.privacydefender.reposotries.ApiRepository
import app.dao.AppPermissionDao
import app.dao.BrowserEndPointDao
import app.dao.FirewallDao
import app.dao.FirewallLogDao
import app.dao.PermissionDao
import app.dao.PermissionStateDao
import app.dao.ScanResultDao
import app.db.AppReputation
import app.db.ScanInfoResult
import app.db.NotificationLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.koin.android.ext.android.inject
import app.util.NotificationHelper
import app.util.DeviceUtils.getAppIconResId
import java.io.StringReader

/**
 * Koin's inject() resolves each DAO, repository and preference object lazily on first access, so
 * none is created until a callback uses it.
 */
class FcmMessagesService : FirebaseMessagingService() {

    /**
     * Holds the flags read on each push and the stored FCM_TOKEN. The flags are NOTIFICATION_CALL
     * as the global switch, SCAN_NOTIFICATION, and the per-action "<ACTION>_NOTIFICATION" keys. It
     * is public so that prefsOf can return it.
     */
    val sharedPreferences: SharedPreferences by inject()
    private val firewallLogDao: FirewallLogDao by inject()
    private val scanResultDao: ScanResultDao by inject()

    private val apiRepository: ApiRepository by inject()

    private val appRepository: PermissionDao by inject()
    private val appStatusRepository: AppPermissionDao by inject()
    private val scanResultRepository: PermissionStateDao by inject()
    private val browserEndPointDao: BrowserEndPointDao by inject()
    private val firewallDao: FirewallDao by inject()
    /**
     * While false, the app's name in the alert text is swapped for the this_app string before
     * display; while true, the server text is shown unchanged. It starts false.
     */
    var silent =false

    /**
     * Both helpers return the injected members of a given instance, so code holding the service
     * can reach its preferences and API repository without resolving them through Koin.
     */
    companion object {
        fun prefsOf(service: FcmMessagesService) = service.sharedPreferences
        fun repositoryOf(service: FcmMessagesService) = service.apiRepository
    }
    /**
     * Resolved on first use by casting the application to PrivacyDefender, so the service depends
     * on running inside that application class.
     */
    private val appContainer: PrivacyDefender.AppContainer by lazy { (application as PrivacyDefender).appContainer() }

    override fun onCreate() {
        super.onCreate()
        // Each launch builds a new CoroutineScope that is not tied to the service lifecycle and is
        // not cancelled in shown code. This one asks the billing repository to refresh purchases
        // once per service creation.
        CoroutineScope(Dispatchers.IO).launch {
            val billingRepository = appContainer.billingRepository()
               billingRepository.refreshPurchases()
        }

        // Runs independently of the refresh above; no order between the two coroutines is
        // enforced.
        CoroutineScope(Dispatchers.IO).launch {
            val billingRepository = appContainer.billingRepository()
            // Null emissions are dropped, and every non-null purchase state goes to a
            // ConnectionStateCollector bound to this service for as long as the flow keeps
            // emitting.
            billingRepository.checkPurchased().filterNotNull().collect(ConnectionStateCollector(this@FcmMessagesService))
        }
    }


    /**
     * The same host list goes to both the browser endpoint table and the firewall table. The call
     * returns before either removal runs.
     */
    private fun falsePositiveWorking(hostRequest: ArrayList<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            browserEndPointDao.deleteByQueryStrings(hostRequest)
            firewallDao.insertAll(hostRequest)
        }
    }

    /**
     * Builds the log row for a deep scan alert from the raw push map. Title and message must be
     * present or the !! throws, and the type is empty. The action is upper-cased, so "deep_scan"
     * becomes "DEEP_SCAN", and the timestamp is the receive time.
     */
    private fun buildNotification(message: RemoteMessage): NotificationLog {
        return NotificationLog(
            message.data["title"]!!,
            message.data["message"]!!,
            "",
            System.currentTimeMillis(),
            message.data["action"]?.uppercase(),
            "",
            "",
            "",
            "",
            null, null,
            "",
            "",
            false, true
        )
    }

    /**
     * Any failure here is logged and swallowed, including a missing file_hashes key or JSON that
     * does not parse. In that case the stop call below is skipped.
     */
    private fun processFileHashes(message: RemoteMessage) {
        try {
            val fileHashes = message.data["file_hashes"]!!
            updateFilesStatusInDb(fileHashes)
            // Stopping SecurityScanService happens only after the hash results have been stored.
            stopService(Intent(applicationContext, SecurityScanService::class.java))
        } catch (e: Exception) {
            Log.e("error", "$e")
        }
    }

    /**
     * The argument order is body before title, and every caller passes the push message first.
     */
    private fun showNotification(
        body: String,
        title: String,
        tag: String
    ) {


        // The shared helper posts one notification with the given tag, and the code below posts a
        // second one on the "General Notifications" channel, so a single call can show two
        // entries.
        NotificationHelper.showNotification(applicationContext, title, body, tag)
        val homeIntent = Intent(this, MainActivityV4::class.java)
        homeIntent.putExtra("HomeFragment", true)
        // Tapping opens MainActivityV4 with the HomeFragment extra set. The PendingIntent is
        // immutable and single-use, and request code 0 makes every call target the same
        // PendingIntent slot.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                homeIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Importance 3 equals NotificationManager.IMPORTANCE_DEFAULT. Creating an existing channel
        // again does not create a duplicate, so running this on every call keeps a single channel.
        val channel =
            NotificationChannel("General Notifications", packageName, 3)
        channel.description = packageName
        notificationManager.createNotificationChannel(channel)

        val notificationBuilder = NotificationCompat.Builder(
            this, "General Notifications"
        )

            .setSmallIcon(getAppIconResId())
            .setColor(ContextCompat.getColor(this, R.color.favourite_color))
            .setContentTitle("$title")
            .setContentText("$body")
            .setAutoCancel(false)
            .setSound(soundUri)

            .setContentIntent(pendingIntent)
        // The id is a random integer from 0 to 999, so two notifications that draw the same id
        // replace each other instead of stacking.
        notificationManager.notify(
            (Math.random() * 1000).toInt(),
            notificationBuilder.build()
        )
    }

    /**
     * Keeps only the message text of each entry, in the same order, for markSuspicious.
     */
    private fun getNotificationMessages(notificationList: List<Notification>): List<String> {
        return notificationList.map { it.message }
    }

    /**
     * file_hashes must be a JSON array of NotificationServerResponse objects. Each record is
     * stored with the scanned file it names, as flagged.
     */
    private fun updateFilesStatusInDb(fileHashes: String) {

        // The lenient Gson parser tolerates loosely formed JSON, but the top level must still be
        // an array of records.
        val malNotificationModel = StringReader(fileHashes)
        val notification =
            GsonBuilder().setLenient().create().fromJson(malNotificationModel, Array<NotificationServerResponse>::class.java)
        val hashes: List<NotificationServerResponse> = notification.asList()
        val hashesHas = arrayListOf<ScanInfoResult>()
        for (record in hashes) {
            // The same hashesHas list is handed to every FileStatusUpdate and then written in one
            // insertAll call, so whatever the updates put into it is stored together. An empty
            // array leads to an insertAll with an empty list.
            FileStatusUpdate(record, hashesHas).execute()
        }
        scanResultDao.insertAll(hashesHas)
    }

    /**
     * When the token changes, it is stored and IS_FCM_CALLED is reset to false before the server
     * call runs in the background. Receiving the same token again does nothing.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("fcmToken", token.toString())
        // With the default "", the first token ever received always counts as changed.
        if (token != sharedPreferences.getString("FCM_TOKEN", "")) {
            // commit writes synchronously, so the new token and the cleared flag are saved before
            // the coroutine below is launched.
            sharedPreferences.edit().putString("FCM_TOKEN", token).putBoolean("IS_FCM_CALLED", false).commit()
            CoroutineScope(Dispatchers.IO).launch {
                apiRepository.apiCallForFcmToken()
            }

        }
    }

    /**
     * Runs in stages on the calling thread. It parses the nested payload, then handles the
     * top-level action; news, announcement, security_scan and announcement_external_link return
     * early. Next come the completed-scan counts and the false-positive lists, then the per-app
     * verdict merge, the alert, and finally one log entry built and possibly saved.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        super.onMessageReceived(remoteMessage)
        // Global switch, on by default. The scan_file_hashes result and the completed-scan count
        // alerts do not check it; the other notifications in this method do.
        val notificationCall = sharedPreferences.getBoolean("NOTIFICATION_CALL", true)
        // This Bundle copy is used only for the message and title lookups that gate the
        // notifications.
        val dataPayload = Bundle()
        remoteMessage.data.forEach {
            dataPayload.putString(it.key, it.value)
        }
        var title = ""
        var message = ""
        var sendNotificationToApps: ServerNotification? = null
        try {
            // The "data" field holds its own JSON. When it is absent, Gson returns null; when it
            // cannot be parsed, the exception is logged. Either way sendNotificationToApps can be
            // null in every later stage.
            sendNotificationToApps = Gson().fromJson(
                remoteMessage.data["data"],
                ServerNotification::class.java
            )
            val tempTitle = remoteMessage.data["title"]
            val tempMessage = remoteMessage.data["message"]
            Log.d("onMessageReceived", "title: $tempTitle\nmessage: $tempMessage")

            // Only these two parsed actions fill title and message here, and the per-app logs
            // built later use them. A parsed "malicious" push therefore logs the server's title,
            // while WARNING, SUSPICIOUS and APP_SOURCE_STATUS logs get an empty title.
            when {
                (sendNotificationToApps?.action?.lowercase() == "suspicious_completed") -> {
                    title = sendNotificationToApps.title
                    message = sendNotificationToApps.message
                }

                (sendNotificationToApps?.action?.lowercase() == "malicious") -> {
                    title = sendNotificationToApps.title
                    message = sendNotificationToApps.message
                }
            }
        } catch (e: Exception) {
            Log.e("error", "$e")
        }
        // deep_scan does not return, so after this block the push also passes through the
        // parsed-payload stages below.
        if (remoteMessage.data["action"] == "deep_scan") {


            // The alert and its log need a non-blank message, the global switch and
            // SCAN_NOTIFICATION. The hash list is parsed here only to decide whether there is
            // anything to report.
            if (dataPayload.containsKey("message") &&
                !dataPayload.getString("message").isNullOrBlank()
            ) {
                if (notificationCall && sharedPreferences.getBoolean("SCAN_NOTIFICATION", true)) {
                    // This parse sits outside any try, so a deep_scan push must carry file_hashes
                    // whenever the alert is enabled.
                    val fileHashes = remoteMessage.data["file_hashes"]!!
                    val malNotificationModel = StringReader(fileHashes)
                    val notification =
                        GsonBuilder().setLenient().create().fromJson(
                            malNotificationModel,
                            Array<NotificationServerResponse>::class.java
                        )
                    val hashes: List<NotificationServerResponse> = notification.asList()
                    // An empty array shows nothing and logs nothing, but the hashes are still
                    // processed below.
                    if(hashes.isNotEmpty()) {
                        NotificationHelper.showNotification(
                            this,
                            remoteMessage.data["title"].toString(),
                            remoteMessage.data["message"].toString(),
                            "DEEP_SCAN"
                        )

                        CoroutineScope(Dispatchers.IO).launch {
                            firewallLogDao.insertLog(buildNotification(remoteMessage))
                        }
                    }
                }
            }
            // Runs regardless of the notification settings, so scan results are stored and
            // SecurityScanService is stopped even when the alert is suppressed.
            processFileHashes(remoteMessage)

        }

        else if (remoteMessage.data["action"] == "news" ||
            remoteMessage.data["action"] == "announcement"
        ) {
            // The announcement-style actions share one pattern: build a log from the raw map with
            // title and message required. The type is GENERAL only when is_broadcast is exactly
            // the string "true", otherwise SERVER.
            val title = remoteMessage.data["title"]!!
            val message = remoteMessage.data["message"]!!
            val type =
                if (remoteMessage.data["is_broadcast"] == "true") "GENERAL" else "SERVER"
            val timeStamp = System.currentTimeMillis()
            val action = remoteMessage.data["action"]?.uppercase()
            val notificationLog =
                NotificationLog(
                    title,
                    message,
                    type,
                    timeStamp,
                    action,
                    "",
                    "",
                    "",
                    "",
                    null,
                    null,
                    "",
                    "",
                    false, true
                )

            if (dataPayload.containsKey("message") &&
                !dataPayload.getString("message").isNullOrBlank()
            ) {

                // The preference key comes from the upper-cased action: "news" reads
                // NEWS_NOTIFICATION and "announcement" reads ANNOUNCEMENT_NOTIFICATION, each
                // defaulting to on.
                if (notificationCall && sharedPreferences.getBoolean("${action}_NOTIFICATION", true)) {
                    showNotification(
                        dataPayload.getString("message")!!,
                        dataPayload.getString("title")!!,
                        "ANNOUNCEMENTS"
                    )
                }
            }
            // The log entry is stored even when the alert is suppressed by a preference.
            CoroutineScope(Dispatchers.IO).launch {

                firewallLogDao.insertLog(notificationLog)


            }


            // Returning here skips all parsed-payload handling, including the per-app merge and
            // the final log stage.
            return
        }
        else if (remoteMessage.data["action"] == "security_scan") {
            // Same log construction as the announcement branch, with the action stored as
            // "SECURITY_SCAN".
            val title = remoteMessage.data["title"]!!
            val message = remoteMessage.data["message"]!!
            val type =
                if (remoteMessage.data["is_broadcast"] == "true") "GENERAL" else "SERVER"
            val timeStamp = System.currentTimeMillis()
            val action = remoteMessage.data["action"]?.uppercase()
            val notificationLog =
                NotificationLog(
                    title,
                    message,
                    type,
                    timeStamp,
                    action,
                    "",
                    "",
                    "",
                    "",
                    null,
                    null,
                    "",
                    "",
                    false, true
                )

            if (dataPayload.containsKey("message") &&
                !dataPayload.getString("message").isNullOrBlank()
            ) {

                // security_scan has no per-type preference, so only the global switch silences it.
                if (notificationCall) {
                    showNotification(
                        dataPayload.getString("message")!!,
                        dataPayload.getString("title")!!,
                        "ALERT"
                    )
                }
            }
            CoroutineScope(Dispatchers.IO).launch {

                firewallLogDao.insertLog(notificationLog)


            }


            return
        }
        else if (remoteMessage.data["action"] == "announcement_external_link") {
            val title = remoteMessage.data["title"]!!
            val message = remoteMessage.data["message"]!!
            val type =
                if (remoteMessage.data["is_broadcast"] == "true") "GENERAL"
               else "SERVER"
            val timeStamp = System.currentTimeMillis()
            val action = remoteMessage.data["action"]?.uppercase()
            // The url is required and goes into the log's tenth argument, which the other logs
            // leave null.
            val url = remoteMessage.data["url"]!!
            val notificationLog =
                NotificationLog(
                    title,
                    message,
                    type,
                    timeStamp,
                    action,
                    "",
                    "",
                    "",
                    "",
                    url,
                    null,
                    "",
                    "",
                    false, true
                )

            if (dataPayload.containsKey("message") &&
                !dataPayload.getString("message").isNullOrBlank()
            ) {

                if (notificationCall) {
                    showNotification(
                        dataPayload.getString("message")!!,
                        dataPayload.getString("title")!!,
                        "ANNOUNCEMENTS"
                    )
                }
            }
            CoroutineScope(Dispatchers.IO).launch {

                firewallLogDao.insertLog(notificationLog)


            }


            return
        }
        else if (remoteMessage.data["action"] == "scan_file_hashes") {
            // The result notification always uses the deep_scan string as its title. Its body
            // stays empty unless the server reports hashes.
            var scanTitle = getString(R.string.deep_scan)
            var scanMessage = ""


            // The broadcast is limited to this app's package, and ACTION_ID tells receivers
            // whether any local file matched.
            val homeIntent = Intent("SECURITY_SCAN_SERVICE_RECEIVER")
            homeIntent.setPackage(
                "com.lanrivel.privacydefender"
            )

            // The API result is cast to a nullable list of hashes; null or an empty list means
            // nothing was flagged.
            CoroutineScope(Dispatchers.IO).launch {
                val virusFoundHashes = apiRepository.scanMalFileObserverApi() as ArrayList<String>?
                if (virusFoundHashes != null && virusFoundHashes.size > 0) {
                    val scanResultList = scanResultDao.findUnscannedByHashes(virusFoundHashes)
                    // Only unscanned local files that match a flagged hash count, and their status
                    // is updated before VIRUS_FOUND is sent. For example, if the server returns h1
                    // and h2 and an unscanned row holds h2, VIRUS_FOUND is sent. With no local
                    // match, NO_VIRUS_FOUND is sent even though hashes came back.
                    if (scanResultList.isNotEmpty()) {
                        scanResultDao.updateStatusByHashes(virusFoundHashes, 1, 1)
                        homeIntent.putExtra("ACTION_ID", "VIRUS_FOUND")
                        sendBroadcast(homeIntent)
                    } else {
                        homeIntent.putExtra("ACTION_ID", "NO_VIRUS_FOUND")
                        sendBroadcast(homeIntent)
                    }
                    // Set whenever hashes came back, even when none matched a local file; the
                    // push's title field is used as the body text.
                    scanMessage = remoteMessage.data["title"].toString()
                } else {
                    homeIntent.putExtra("ACTION_ID", "NO_VIRUS_FOUND")
                    sendBroadcast(homeIntent)
                }

                // The notification is shown on every path through this coroutine, with an empty
                // body when no hashes were returned.
                NotificationHelper.showNotification(this@FcmMessagesService, scanTitle, scanMessage, "DEEP_SCAN")
                // Runs last on every path, after the broadcast and the notification.
                scanResultDao.updateScanStatus(0, 1)
            }
        }
        // sourceStatus only feeds the log line. The counters stay 0 unless their branch runs, and
        // they are read again when the log entry is saved.
        val sourceStatus = sendNotificationToApps?.action?.lowercase()
        var countSuspicious = 0
        Log.d("sourceStatus", sourceStatus.toString())
        var countMalicious = 0
        var countSuspiciousOrSetting = 0


        when (sendNotificationToApps?.action?.lowercase()) {

            "app_source_status_completed" -> {
                // These DAO calls run on the calling thread, not in a coroutine. The push message
                // is a template: with a count of 3, "{app_count} apps need attention" becomes "3
                // apps need attention". A count of 0 shows nothing.
                countSuspicious = scanResultRepository.countSuspicious()

                if (countSuspicious > 0) {
                    title = remoteMessage.data["title"].toString()
                    message = remoteMessage.data["message"]!!.replace(
                        "{app_count}",
                        countSuspicious.toString()
                    )

                    showNotification(
                        message,
                        title,
                        "ALERT"
                    )
                }
            }

            "suspicious_completed" -> {
                // Same pattern with countSettings. Like the other count alerts, it is not gated by
                // NOTIFICATION_CALL.
                countSuspiciousOrSetting = scanResultRepository.countSettings()


                if (countSuspiciousOrSetting > 0) {
                    title = remoteMessage.data["title"]!!
                    message = remoteMessage.data["message"]!!.replace(
                        "{app_count}",
                        countSuspiciousOrSetting.toString()
                    )

                    showNotification(
                        message,
                        title,
                        "ALERT"
                    )
                }
            }

            "malicious_completed" -> {
                // Uses countGranted; the push must carry both title and message or the !! throws.
                countMalicious = scanResultRepository.countGranted()


                if (countMalicious > 0) {

                    title = remoteMessage.data["title"]!!
                    val rawMessage = remoteMessage.data["message"]!!
                    Log.d(
                        "malicious_completed", title +
                                "message:" + rawMessage
                    )
                    message = rawMessage.replace(
                        "{app_count}",
                        countMalicious.toString()
                    )
                    showNotification(
                        message,
                        title,
                        "ALERT"
                    )
                }
            }
        }

        // These action checks ignore case through uppercase. A false-positive app only removes the
        // stored setting for that package and ends processing; a missing package name is ignored.
        if (remoteMessage.data["action"]?.uppercase() == "FALSE_POSITIVE_APP") {
            val packageNmae = remoteMessage.data["app_package_name"]
            if(packageNmae != null){
                CoroutineScope(Dispatchers.IO).launch {
                    scanResultRepository.deleteSetting(packageNmae)
                }
            }
            return
        }
        if (remoteMessage.data["action"]?.uppercase() == "FALSE_POSITIVE_HOST") {
            val hostRequest = remoteMessage.data["false_positive_list"]
            // false_positive_list must be a JSON array string. Each element is kept in its string
            // form, so a number element becomes host text as well.
            val jsonArray = JSONArray(hostRequest)
            val hostList: ArrayList<String> = ArrayList()
            val lenght = jsonArray.length()

            for (i in 0 until lenght) {
                hostList.add(jsonArray.get(i).toString())
            }
            // The removals run in the background after this return.
            falsePositiveWorking(hostList)
            return
        }

        // Per-app handling needs a parsed payload naming a package the permission store already
        // knows. Unknown packages skip straight to the alert stage.
        if (sendNotificationToApps?.app_package_name?.uppercase() != null) {
            val appPackageName = sendNotificationToApps.app_package_name!!
            if (appRepository.hasPackage(appPackageName)) {
                val action = sendNotificationToApps.action?.uppercase()

                // These four actions first record a reputation entry and then launch their own
                // updates. app_name must be present, while a missing category or sub_category
                // becomes an empty string.
                if (action == "WARNING" || action == "MALICIOUS" || action == "SUSPICIOUS" || action == "APP_SOURCE_STATUS") {
                    val temp = AppReputation(
                        sendNotificationToApps.app_package_name!!,
                        sendNotificationToApps.app_name!!,
                        false,
                        false,
                        sendNotificationToApps.sub_category ?: "",
                        sendNotificationToApps.category ?: "",
                        sendNotificationToApps.hash,
                        false,
                        false,
                        sendNotificationToApps.reason
                    )

                    // Merge the server verdict into an already stored entry, or store it as new
                    runBlocking {
                        // On an existing entry, a reason containing "AI" is kept, any other
                        // non-null reason is replaced, and a null reason stays null. The
                        // sub-category is filled when empty or "unknown", the category only when
                        // empty. runBlocking makes this finish before the coroutines below are
                        // launched.
                        val load = scanResultRepository.loadSuspending(temp.packageName)
                        if (load != null) {
                            val reason = load.reason
                            if (reason != null) {
                                if (!reason.contains("AI")) {
                                    load.reason = temp.reason
                                }
                            }
                            if (load.malSubCategory.isEmpty() || load.malSubCategory == "unknown") {
                                load.malSubCategory = temp.malSubCategory
                            }

                            if (load.malCategory.isEmpty()) {
                                load.malCategory = temp.malCategory
                            }
                            scanResultRepository.insertSetting(load)

                        } else {
                            scanResultRepository.insertSetting(temp)
                        }
                    }


                }

                // The two writes run in order inside one coroutine: clear the package's permission
                // rows, then reset its state.
                if (action == "MALICIOUS") {
                    CoroutineScope(Dispatchers.IO).launch {
                        appRepository.deleteAllFor(sendNotificationToApps.app_package_name!!)
                        scanResultRepository.resetPackage(sendNotificationToApps.app_package_name!!)
                    }
                }

                // The category test ignores case, so "suspicious" and "SUSPICIOUS" both mark the
                // package revoked instead of resetting it.
                if (action == "WARNING") {
                    if (sendNotificationToApps.category?.uppercase() == "SUSPICIOUS") {
                        CoroutineScope(Dispatchers.IO).launch {
                            appRepository.deleteAllFor(sendNotificationToApps.app_package_name!!)
                            scanResultRepository.markRevoked(sendNotificationToApps.app_package_name!!)
                        }
                    } else {
                        CoroutineScope(Dispatchers.IO).launch {
                            appRepository.deleteAllFor(sendNotificationToApps.app_package_name!!)
                            scanResultRepository.resetPackage(sendNotificationToApps.app_package_name!!)
                        }
                    }
                }

                // A SUSPICIOUS push keeps the permission rows and adds the server's reasons
                // instead of deleting them.
                if (action == "SUSPICIOUS") {
                    CoroutineScope(Dispatchers.IO).launch {
                        scanResultRepository.markRevoked(sendNotificationToApps.app_package_name!!)
                        // A SUSPICIOUS push must include notifications or the !! throws; its
                        // messages are stored in order.
                        appStatusRepository.markSuspicious(
                            sendNotificationToApps.app_package_name!!,
                            getNotificationMessages(sendNotificationToApps.notifications!!)
                        )

                    }
                }

                // Deletes by package after the merge above has written its entry, because
                // runBlocking has already returned.
                if (action == "APP_SOURCE_STATUS") {
                    CoroutineScope(Dispatchers.IO).launch {
                        scanResultRepository.deleteByPackage(sendNotificationToApps.app_package_name!!)
                    }
                }

            }
        }
        // An explicit display=false stops here with no alert and no log. A null payload or a
        // missing display value continues.
        if (sendNotificationToApps?.display == false) {
            return
        }

        var notificationLog1: NotificationLog? = null
        if (dataPayload.containsKey("message") &&
            !dataPayload.getString("message").isNullOrBlank()
        ) {

            // The alert requires display to be true, so pushes without a parsed payload never show
            // it here.
            if (notificationCall && sendNotificationToApps?.display == true) {
               if(!silent){
                   var tmpMessage = remoteMessage.data["message"].toString()
                   // Every occurrence of the app name is replaced: with app_name "Foo", "Foo reads
                   // contacts" becomes the this_app text followed by " reads contacts". A null
                   // app_name gives "null", and that text is what gets replaced.
                   tmpMessage = tmpMessage.replace(sendNotificationToApps.app_name.toString(), getString(R.string.this_app))
                   NotificationHelper.showNotification(
                       this,
                       remoteMessage.data["title"].toString(),
                       tmpMessage,
                       "ALERT"
                   )
               }
                else{
                   var tmpMessage = remoteMessage.data["message"].toString()
                   NotificationHelper.showNotification(
                       this,
                       remoteMessage.data["title"].toString(),
                       tmpMessage,
                       "ALERT"
                   )
               }
            }
        }




        // Builds at most one log entry. The when after this one can overwrite it, so the last
        // matching branch wins.
        when (sendNotificationToApps?.action?.uppercase()) {
            "WARNING" -> {
                // Each per-app reason becomes a "- message" line, so two entries give "- a\n- b\n"
                // in the log's details argument.
                val sb = StringBuilder()
                sendNotificationToApps.notifications?.forEach {
                    sb.append("- ${it.message}\n")
                }
                Log.e("notificationLog",sendNotificationToApps.action.toString())
                val type = when (sendNotificationToApps.category?.uppercase()) {
                    "suspicious" -> {
                        "suspicious"
                    }
                    else -> {
                        "malicious"
                    }
                }
                // An app_name that is null or the literal string "null" is stored as "System App".
                notificationLog1 = NotificationLog(
                    title,
                    message,
                    if (sendNotificationToApps.is_broadcast) "GENERAL" else "SERVER",
                    System.currentTimeMillis(),
                    type.uppercase(),
                    sendNotificationToApps.app_package_name,
                    sendNotificationToApps.app_version_code.toString(),
                    sendNotificationToApps.app_version_name,
                    if (sendNotificationToApps.app_name == null || sendNotificationToApps.app_name == "null") "System App" else sendNotificationToApps.app_name!!,
                    null,
                    null,
                    "",
                    sb.toString(),
                    false, true
                )
            }

            "MALICIOUS" -> {
                val sb = StringBuilder()
                sendNotificationToApps.notifications?.forEach {
                    sb.append("- ${it.message}\n")
                }
                notificationLog1 = NotificationLog(
                    title,
                    message,
                    if (sendNotificationToApps.is_broadcast) "GENERAL" else "SERVER",
                    System.currentTimeMillis(),
                    sendNotificationToApps.action?.uppercase(),
                    sendNotificationToApps.app_package_name,
                    sendNotificationToApps.app_version_code.toString(),
                    sendNotificationToApps.app_version_name,
                    if (sendNotificationToApps.app_name == null || sendNotificationToApps.app_name == "null") "System App" else sendNotificationToApps.app_name!!,
                    null,
                    null,
                    "",
                    sb.toString(),
                    false, true
                )
            }

            "SUSPICIOUS" -> {
                val sb = StringBuilder()
                sendNotificationToApps.notifications?.forEach {
                    sb.append("- ${it.message}\n")
                }
                notificationLog1 = NotificationLog(
                    title,
                    message,
                    if (sendNotificationToApps.is_broadcast) "GENERAL" else "SERVER",
                    System.currentTimeMillis(),
                    sendNotificationToApps.action?.uppercase(),
                    sendNotificationToApps.app_package_name,
                    sendNotificationToApps.app_version_code.toString(),
                    sendNotificationToApps.app_version_name,
                    if (sendNotificationToApps.app_name == null || sendNotificationToApps.app_name == "null") "System App" else sendNotificationToApps.app_name!!,
                    null,
                    null,
                    "",
                    sb.toString(),
                    false, true
                )
            }

            "APP_SOURCE_STATUS" -> {
                // Keeps only the title and message set earlier and leaves every app field empty.
                val type =
                    if (remoteMessage.data["is_broadcast"] == "true") "GENERAL" else "SERVER"
                val timeStamp = System.currentTimeMillis()
                val action = remoteMessage.data["action"]?.uppercase()
                notificationLog1 = NotificationLog(
                    title,
                    message,
                    type,
                    timeStamp,
                    action,
                    "",
                    "",
                    "",
                    "",
                    null,
                    null,
                    "",
                    "",
                    false,
                    true
                )

            }
        }

        when {
            (remoteMessage.data["action"] == "news" || remoteMessage.data["action"] == "announcement") -> {
                val title = remoteMessage.data["title"]!!
                val message = remoteMessage.data["message"]!!
                val type =
                    if (remoteMessage.data["is_broadcast"] == "true") "GENERAL" else "SERVER"
                val timeStamp = System.currentTimeMillis()
                val action = remoteMessage.data["action"]?.uppercase()
                notificationLog1 = NotificationLog(
                    title,
                    message,
                    type,
                    timeStamp,
                    action,
                    "",
                    "",
                    "",
                    "",
                    null,
                    null,
                    "",
                    "",
                    false,
                    true
                )

            }

            (sendNotificationToApps?.action?.lowercase() == "app_source_status_completed" || sendNotificationToApps?.action?.lowercase() == "malicious_completed" || sendNotificationToApps?.action?.lowercase() == "suspicious_completed") -> {
                // For the three completed actions, the log takes the raw title and message. The
                // {app_count} placeholder is still in the text and gets filled at save time; both
                // values must be non-empty.
                val title = remoteMessage.data["title"]
                val message = remoteMessage.data["message"]

                // Both the title and the message must be present in the push, and both must be
                // non-empty, for this log to be built.
                if (!title?.isEmpty()!! && !message?.isEmpty()!!) {
                    val type =
                        if (remoteMessage.data["is_broadcast"] == "true") "GENERAL" else "SERVER"
                    val timeStamp = System.currentTimeMillis()
                    val action = sendNotificationToApps.action?.uppercase()
                    notificationLog1 = NotificationLog(
                        title!!,
                        message!!,
                        type,
                        timeStamp,
                        action,
                        "",
                        "",
                        "",
                        "",
                        null,
                        null,
                        "",
                        "",
                        false,
                        true
                    )
                }
            }
            (sendNotificationToApps?.action == "security_scan") -> {
                // Matches only the exact lower-case parsed action and reuses the title and message
                // variables from the first stage.
                val type =
                    if (remoteMessage.data["is_broadcast"] == "true") "GENERAL" else "SERVER"
                val timeStamp = System.currentTimeMillis()
                val action = remoteMessage.data["action"]?.uppercase()
                notificationLog1 =
                    NotificationLog(
                        title,
                        message,
                        type,
                        timeStamp,
                        action,
                        "",
                        "",
                        "",
                        "",
                        null,
                        null,
                        "",
                        "",
                        false, true
                    )
            }
        }

        // Only three kinds of log are saved here: app_source_status_completed and
        // suspicious_completed when their count is above 0, and malicious. Each also needs a
        // non-empty title, and any other log built above is dropped.
        if (notificationLog1?.title?.isNotEmpty() == true) {
            if (notificationLog1.action?.lowercase().equals("app_source_status_completed")) {
                if (countSuspicious > 0) {
                    // Fills the template with the same count that gated the alert, so 3 gives "3
                    // apps…". Text without the placeholder is stored as sent.
                    if (notificationLog1.message.contains("app_count")) {
                        notificationLog1.message =
                            notificationLog1.message.replace(
                                "{app_count}",
                                countSuspicious.toString()
                            )
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        firewallLogDao.insertLog(notificationLog1)
                    }

                }
            }
        }
        // Same save rule, using the countSettings result.
        if (notificationLog1?.title?.isNotEmpty() == true) {
            if (notificationLog1.action?.lowercase().equals("suspicious_completed")) {
                if (countSuspiciousOrSetting > 0) {
                    if (notificationLog1.message.contains("app_count")) {
                        notificationLog1.message =
                            notificationLog1.message.replace(
                                "{app_count}",
                                countSuspiciousOrSetting.toString()
                            )
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        firewallLogDao.insertLog(notificationLog1)
                    }
                }
            }
        }

        // Matches a parsed MALICIOUS push, whose log action is "MALICIOUS"; its title came from
        // the nested payload in the first stage.
        if (notificationLog1?.title?.isNotEmpty() == true) {
            if (notificationLog1.action?.lowercase().equals("malicious")) {
                CoroutineScope(Dispatchers.IO).launch {
                    firewallLogDao.insertLog(notificationLog1)
                }
            }
        }
    }
}
