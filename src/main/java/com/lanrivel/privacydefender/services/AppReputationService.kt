package com.lanrivel.privacydefender.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The app's service for app reputation and surveillance; a language change stops it (AppUtils.setAppLanguage). */
class AppReputationService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
