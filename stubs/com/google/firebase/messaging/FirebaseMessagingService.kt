/*
 * Posts no notification for a notification payload, which the library shows itself while the app
 * is in the background. Intents with any other action are dropped.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.concurrent.Executors

/**
 * Stand-in for Firebase Messaging's service base class (Firebase is not served): the system starts
 * the service with an intent, as the messaging library would. An intent of action
 * [ACTION_MESSAGING_EVENT] carries the data payload as string extras and reaches [onMessageReceived];
 * one of action [ACTION_NEW_TOKEN] carries the token in the extra "token" and reaches [onNewToken].
 * Both run on the service's own worker thread, one intent after another, off the main thread; the
 * service stops itself once it has handled its last intent.
 */
abstract class FirebaseMessagingService : Service() {

    private val worker = Executors.newSingleThreadExecutor()

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        worker.execute {
            when (intent?.action) {
                ACTION_MESSAGING_EVENT -> onMessageReceived(RemoteMessage(intent.extras))
                ACTION_NEW_TOKEN -> intent.getStringExtra("token")?.let { onNewToken(it) }
            }
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        worker.shutdown()
        super.onDestroy()
    }

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}
