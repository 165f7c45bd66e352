/*
 * A started service that, when created, collects InitializationRepository.updateAppInfo(false) on
 * an IO coroutine. It stops itself once an emitted value's string form equals "COMPLETED".
 */
package com.lanrivel.privacydefender.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.lanrivel.privacydefender.reposotries.InitializationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DatabaseRefreshService  : Service() {
    private val repository: InitializationRepository by inject()

    private fun populateDatabase() {
        CoroutineScope(Dispatchers.IO).launch {
            repository.updateAppInfo(false).collect {
                if (it.toString() == "COMPLETED") {
                    stopSelf()
                }
            }
        }
    }
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        populateDatabase()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then starts a fresh refresh.
        return START_STICKY
    }
    override fun stopService(name: Intent?): Boolean {
        stopForeground(true)
        onDestroy()
        return super.stopService(name)
    }
}
