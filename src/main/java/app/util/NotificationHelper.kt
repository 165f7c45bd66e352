/*
 * Posts a high-importance notification that opens MainActivityV4 on a given tab, unless the stored
 * BLOCK_ALL_NOTIFICATION preference is true. Each call re-registers the shared channel, builds a
 * unique launch intent and posts under a time-based ID. As a result, notifications stack rather
 * than replace each other.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.newUI.MainActivityV4
import prefs.PrefsHelper

object NotificationHelper {


    /**
     * Shows a notification.
     */
    fun showNotification(context: Context, title: String, message: String, tabToOpen: String) {
        PrefsHelper.getPreferences(context, "privacy_defender").apply {
            if (getBoolean("BLOCK_ALL_NOTIFICATION", false)) {
                // All notifications are blocked by the user
                return
            }
        }
        val vibrationPattern = longArrayOf(1000L)
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel("Other Notifications", "Other Notifications", NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.description = "description"
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern = vibrationPattern
        // Creating a channel whose ID already exists does not add a second one, so repeating this
        // on every call leaves a single channel.
        mNotificationManager.createNotificationChannel(notificationChannel)
        val notificationBuilder = Notification.Builder(context, "Other Notifications")
        val intent = Intent(context, MainActivityV4::class.java)
        intent.putExtra("notification", true)
        intent.putExtra("tabToOpen", tabToOpen)
        // A time-based action makes each Intent differ under filterEquals. Because of that,
        // getActivity with request code 0 builds a new PendingIntent carrying these extras instead
        // of returning an earlier one.
        intent.action = System.currentTimeMillis().toString()
        val pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder
                .setSmallIcon(DeviceUtils.getAppIconResId())
                .setColor(ContextCompat.getColor(context, R.color.apk_score_icon))
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pIntent)
                .setAutoCancel(false)
        notificationBuilder.setCategory(Notification.CATEGORY_SOCIAL)
        // The millisecond time truncated to Int is the notification ID, so each call normally gets
        // its own entry.
        mNotificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.notification)
    }
}
