/*
 * Runs a foreground service that hashes the APK of each package listed by packageDao. Each hash is
 * sent to apiRepository.checkForHash, and the package is then marked with markGranted. onCreate
 * posts the ongoing notification first, so the service is in the foreground before onStartCommand
 * launches the work on an IO coroutine. The service stops itself once the whole list has been
 * processed. Errors are caught per package, so one failure skips only that entry.
 */
package com.lanrivel.privacydefender.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.dao.PermissionDao
import app.dao.PermissionStateDao
import app.util.DeviceUtils
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.reposotries.ApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import java.io.File

class APKUploadService: Service() {

    val TAG = "APKUploadService"

    /**
     * All three dependencies are resolved lazily from Koin on first access, which here happens
     * inside the IO coroutine.
     */
    private val packageDao: PermissionStateDao by inject(PermissionStateDao::class.java)

    private val appInfoDao: PermissionDao by inject(PermissionDao::class.java)

    private val apiRepository: ApiRepository by inject(ApiRepository::class.java)

    /**
     * Binding is refused, so the service runs only when started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initAppProcessing()
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent. The intent is ignored here.
        return START_STICKY
    }

    private fun createNotificationChannel2(): String {
        val chan = NotificationChannel("my_service",
                "Apk Analysis Service", NotificationManager.IMPORTANCE_HIGH)
        chan.lightColor = Color.BLUE
        // The channel is registered with IMPORTANCE_NONE, which replaces the IMPORTANCE_HIGH
        // passed to the constructor.
        chan.importance = NotificationManager.IMPORTANCE_NONE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        // This id must match the one given to the notification builder.
        return "my_service"
    }

    private fun initAppProcessing() {
        Log.d(TAG, "initAppProcessing: ")
        // Each onStartCommand launches a separate coroutine over the current list.
        CoroutineScope(Dispatchers.IO).launch{
            val packagesList = packageDao.getSettings()
            Log.d(TAG, "initAppProcessing: packagesList: " + packagesList.size)
            packagesList.forEach {
                try {
                    // If the package is no longer installed, this throws, and the entry is left
                    // unmarked.
                    val appInfo = packageManager.getPackageInfo(it, 0)
                    //assign api to get data of the app by hashing

                    val apkFile = File(appInfo.applicationInfo.publicSourceDir)
                    // The MD5 is computed over the base APK file at publicSourceDir.
                    val md5 = DeviceUtils.computeFileMd5(apkFile)
                    val appHash = "${md5}"
                    apiRepository.checkForHash(appHash)
                    // A package is marked only after checkForHash returns without throwing.
                    packageDao.markGranted(it)

                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This runs after the loop finishes, including when the list is empty.
            this@APKUploadService.stopSelf()
        }
    }

    private fun showForegroundNotification() {
        val notificationChannelId = createNotificationChannel2()

        val notification = NotificationCompat.Builder(this, notificationChannelId)
                .setOngoing(true)
                .setSmallIcon(DeviceUtils.getAppIconResId())
                .setColor(ContextCompat.getColor(this, R.color.secondary))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
        // From API 34 a foreground service type must be passed, so special use is given there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else {
            startForeground(101, notification);
        }
    }
}
