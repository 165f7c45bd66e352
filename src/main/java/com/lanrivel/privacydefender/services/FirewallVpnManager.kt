/*
 * Starts and stops one FirewallVpnService, whose reference and last reported state sit in
 * companion fields shared by every manager instance. setService stores the reference that start,
 * stop, setState and vpnState read. stop clears both fields, so vpnState reports no state until a
 * service is registered again.
 */
package com.lanrivel.privacydefender.services

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.util.Log

class FirewallVpnManager {
    companion object {
        private val lock = Any()
        private var service: FirewallVpnService? = null
        private var state: FirewallVpnService.State? = null
    }

    val vpnState: FirewallVpnStatus
        get() {
            // isEnabled is false both when no service is registered and when the registered one
            // reports it is not running.
            val isEnabled = service?.isRunning() == true
            return FirewallVpnStatus(true, isEnabled, state)
        }

    private fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            // Returns the foreground flag of the first matching entry, so a matching service
            // running in the background counts as not running.
            if (serviceClass.name == service.service.className) return service.foreground
        }
        return false
    }

    @Synchronized
    fun setState(state: FirewallVpnService.State?) {
        // Updates arriving while no service is registered are dropped, so state stays null until
        // setService has been called.
        if (service == null) return
        Companion.state = state
    }

    @Synchronized
    fun setEnabled(context: Context, enabled: Boolean) {
        // Only disabling acts here; passing true does nothing.
        if (!enabled) stop(context)
    }

    @Synchronized
    fun start(context: Context) {
        Log.e("vpnservice", service.toString())
        // A registered service is treated as already up, so no second start intent is sent.
        if (service != null) return
        if (!isServiceRunning(context, FirewallVpnService::class.java)) {
            context.startForegroundService(Intent(context, FirewallVpnService::class.java))
        }
    }

    @Synchronized
    fun stop(context: Context) {
        state = null
        if (service != null) {
            context.stopService(
                Intent(
                    context,
                    FirewallVpnService::class.java
                )
            )
            // The VPN is stopped on the service after stopService is sent, and the reference is
            // cleared below whether or not one was set.
            service?.stopVpn(true)
        }
        service = null
    }

    fun setService(service: FirewallVpnService?) {
        Companion.service = service
    }

}
