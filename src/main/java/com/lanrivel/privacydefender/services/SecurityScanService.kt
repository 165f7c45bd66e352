/*
 * Runs a foreground service that walks external storage, hashes the entries its name and size
 * filter lets through, and sends the hashes in batches through the view model. onStartCommand
 * posts the notification first, then scanFiles launches an IO coroutine under a companion-level
 * mutex, so each start queues another whole scan. During the walk it broadcasts folder names and
 * file paths to receivers in this package. Afterwards it rebuilds the shared scanResults list,
 * reports the count on the main thread, sends the chunks one by one and stops itself.
 */
package com.lanrivel.privacydefender.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.request.ScanRequest
import com.lanrivel.privacydefender.viewModules.SecurityCheckViewModel
import app.db.ScanInfoResult
import app.firewall.stats.FileEntry
import java.io.File
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.android.ext.android.getKoin
import app.util.DeviceUtils

class SecurityScanService : Service() {

    /**
     * Gets two entries for each hashed regular file, one per part of the split hash string. It
     * belongs to the service instance and is read only after the walk, to build scanResults.
     */
    private val foundFiles = ArrayList<FileEntry>()
    companion object {
        // Shared by every instance of the service and returned by getScanResults; the scan clears
        // and refills it only while holding scanMutex.
        private val scanResults = ArrayList<ScanInfoResult>()
        // Scans run one at a time so they do not change the result lists together.
        private val scanMutex = Mutex()
        // Returns the list object itself, so callers see later clears and additions.
        fun getScanResults(): ArrayList<ScanInfoResult> {
            return scanResults
        }
    }
    /**
     * Resolved from Koin on first access; the synchronized mode means concurrent first reads get a
     * single instance.
     */
    private val viewModelLazy: Lazy<SecurityCheckViewModel> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(clazz = SecurityCheckViewModel::class) }
    /**
     * Called on each foreground start; the returned id is passed to the notification builder so
     * both use the same channel.
     */
    private fun createScanChannel(): String {
        val channelId = "SCAN_FILES_CHANNEL"
        val channelName = channelId
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_HIGH
        )
        chan.lightColor = Color.BLUE
        chan.importance = NotificationManager.IMPORTANCE_NONE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    private val viewModel: SecurityCheckViewModel
        get() {
            return viewModelLazy.value
        }

    private fun runScan() {
        scanFiles()
    }
    /**
     * One request per chunk. The chunk number is 1-based and noOfChunks is the total, so 25,000
     * hashes go out as chunks 1, 2 and 3 of 3, the last holding 5,000.
     */
    private suspend fun scanDataApiCall(files: List<String>, scanId: String, noOfChunks: Int, chunkNumber: Int) {
        val userKey = viewModel.getUserKey()
        viewModel.scanDataApiCall(
            ScanRequest(
                files, userKey, System.currentTimeMillis(), 22, scanId, noOfChunks, chunkNumber
            )
        )
    }

    /**
     * Setting the package restricts delivery to receivers in this app.
     */
    private fun broadcastIntent(intent: Intent){
        intent.setPackage(this.packageName)
        sendBroadcast(intent)
    }

    private fun broadcastFolderName(name: String){
        val intent1 = Intent("SECURITY_SCAN_SERVICE_RECEIVER")
        intent1.putExtra("ACTION_FOLDER_NAME", name)
        broadcastIntent(intent1)
    }
    private fun startForegroundNotification() {
        val channelId = createScanChannel()
        val notification: Notification = NotificationCompat.Builder(this, channelId)
            .setOngoing(true)
            .setContentTitle(getString(R.string.scanning_your_device))
            .setSmallIcon(DeviceUtils.getAppIconResId())
            .setColor(ContextCompat.getColor(this, R.color.mainAppColor))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
        // From API 34 a foreground service type must be given, so the special-use type is passed
        // there.
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(108, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        }
        else {
            startForeground(108, notification)
        }
    }
    private fun scanFiles() {
        CoroutineScope(Dispatchers.IO).launch {
          scanMutex.withLock {
            var rootPath = Environment.getExternalStorageDirectory().canonicalPath.toString()
            var files = File(rootPath).listFiles()
            val size = files?.size
            rootPath = Environment.getExternalStorageDirectory().canonicalPath
            val sequence = File(rootPath).walk()
            // Walks top-down and yields the root and every directory as well as files.
            sequence.forEach {
                val fileNo = if(size !=null) size +1 else 1
                val fileName = it.name
                val filePath = it.absolutePath
                // For a path such as /storage/emulated/0/Download/a.pdf the split gives "",
                // storage, emulated, 0, Download, a.pdf, so index 4 is Download. A four-part path
                // like /storage/emulated/0 falls back to index 2, emulated.
                val filePathList = it.absolutePath.split("/")
                if(filePathList.size<5){
                    broadcastFolderName(filePathList[2])
                }else{
                    broadcastFolderName(filePathList[4])
                }
                // The match is a substring anywhere in the name, so a name like a.png.txt is
                // skipped too.
                if (fileName.contains(".png") || fileName.contains(".jpeg") || fileName.contains(".jpg") || fileName.contains(".mp4")
                    || fileName.contains(".mp3") || fileName.contains(".opus") || fileName.contains("webp")|| fileName.contains(".3gp")|| fileName.contains(".m4u")
                    || fileName.contains(".m4a")|| fileName.contains(".aspx")|| fileName.contains(".browser")|| fileName.contains(".config")|| fileName.contains(".map")
                    || fileName.contains(".ini")|| fileName.contains(".dat")|| fileName.contains(".nomedia")|| it.length() == 0L) {
                    // media, config and empty files are skipped
                }else{
                    // The hash result is turned into a string and split on "<>", and only its
                    // first two parts are used.
                    val m5and256 = DeviceUtils.computeFileHashes(it.absoluteFile).toString().split("<>")
                    if(it.isFile){
                        foundFiles.add(FileEntry(it.name, it.absolutePath, m5and256[0]))
                        foundFiles.add(FileEntry(it.name, it.absolutePath, m5and256[1]))

                    }
                    // The path is broadcast for every walked entry that passed the filter, whether
                    // or not it is a regular file.
                    val intent = Intent("SECURITY_SCAN_SERVICE_RECEIVER")
                    intent.putExtra("ACTION_FILE_PATH", filePath)
                    broadcastIntent(intent)
                }
            }

            Log.e("test92", foundFiles.size.toString())
            // Rebuilt from foundFiles; each row carries the hash, path and name, and gets zeros,
            // nulls and the current time for the rest.
            scanResults.clear()
            foundFiles.forEach {
                scanResults.add(ScanInfoResult(
                    it.hash!!,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    it.path,
                    it.name,
                    0,
                    Date.from(Instant.now())
                ))
            }
            // The count is of hash entries, two per hashed file, and is reported on the main
            // dispatcher.
            withContext(Dispatchers.Main){
                viewModel.setTotalFileScanned(scanResults.size)
            }
            var chunkArray = scanResults.map { it.fileHash }
            val chunkSize = 10000
            val chunked = chunkArray.chunked(chunkSize)
            var noOfChunks = chunked.size

            // Called once, before any chunk is sent.
            viewModel.deleteTable()
            val currentTimeInMillis = System.currentTimeMillis()
            // The millisecond timestamp joined with the user key; every chunk of this scan shares
            // it.
            var scanId = "${currentTimeInMillis}${viewModel.getUserKey()}"
            var chunkNumber = 0
            // Each call suspends until it finishes, so the chunks go out in order, one at a time.
            for (chunk in chunked) {
                scanDataApiCall(chunk, scanId, noOfChunks, chunkNumber + 1)
                chunkNumber++
            }
            // When nothing was hashed no chunk is sent, and this broadcast is the only result
            // signal.
            if(scanResults.isEmpty()){
                val intent = Intent("SECURITY_SCAN_SERVICE_RECEIVER")
                intent.putExtra("ACTION_ID", "NO_VIRUS_FOUND")
                intent.setPackage("com.lanrivel.privacydefender")
                sendBroadcast(intent)
            }

            Log.d("SecurityScanService", "going to stop")
            // The service stops itself only after all the uploads, and this still runs inside the
            // mutex.
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            Log.d("SecurityScanService", "service stopped")
          }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * Each start command posts the notification and launches a new scan; START_STICKY asks the
     * system to recreate the service if it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        startForegroundNotification()
        runScan()
        return START_STICKY
    }
}
