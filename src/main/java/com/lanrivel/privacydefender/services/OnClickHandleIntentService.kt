/*
 * Background handler for notification action intents. On the action "cam" it marks the named app's
 * permission as not granted in the database, cancels notification 33 and shows a toast on the main
 * thread.
 */
package com.lanrivel.privacydefender.services

import android.app.IntentService
import android.app.NotificationManager
import android.content.Intent
import android.widget.Toast
import com.lanrivel.privacydefender.R
import app.dao.PermissionDao
import app.util.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class OnClickHandleIntentService : IntentService("OnClickHandleIntentService") {
    private val permissionDao: PermissionDao by inject()
    override fun onHandleIntent(intent: Intent?) {
        // A null intent or any other action is ignored.
        when (intent?.action) {
            "cam" -> {
                val t = intent.getStringExtra("appName")
                // The database update runs in its own IO coroutine, so cancelling the notification
                // and showing the toast do not wait for it; a missing appName extra throws inside
                // that coroutine.
                CoroutineScope(Dispatchers.IO).launch {
                    permissionDao.updateGranted(false, t!!)
                }
                val mNotificationManager = getSystemService(NOTIFICATION_SERVICE)
                        as NotificationManager
                mNotificationManager.cancel(33)
                DeviceUtils.postOnMainThread {
                    Toast.makeText(baseContext, getString(R.string.permissions_changed), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
