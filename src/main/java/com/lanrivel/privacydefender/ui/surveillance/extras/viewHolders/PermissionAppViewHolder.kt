/*
 * A RecyclerView row that shows an installed app's name and icon for an AppPermissionWithName,
 * plus a button that opens that app's system details screen. bindTo sets the name straight away
 * and loads the icon in a coroutine on the lifecycle owner found from the parent's root view. It
 * then wires the button to openAppSettings. If no details screen can be resolved, openAppSettings
 * falls back to the system list of all apps.
 */
package com.lanrivel.privacydefender.ui.surveillance.extras.viewHolders

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.firewall.stats.AppPermissionWithName
import com.bumptech.glide.Glide
import com.lanrivel.privacydefender.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PermissionAppViewHolder(
    private val parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_app, parent, false
    )
) {

    private val nameView = itemView.findViewById<TextView>(R.id.app_name)
    private val detailsButton = itemView.findViewById<ImageView>(R.id.app_details)
    private val icon = itemView.findViewById<ImageView>(R.id.app_icon)

    /**
     * Holds the item from the latest bindTo; it is replaced each time a recycled holder is bound
     * again.
     */
    private var data: AppPermissionWithName? = null

    fun bindTo(data: AppPermissionWithName) {
        this.data = data
        nameView.text = data.appName

        val rootView = parent.rootView
        // If the root view has no lifecycle owner, this is null and the icon load is skipped for
        // this bind.
        val lifecycleOwner = rootView.findViewTreeLifecycleOwner()

        lifecycleOwner?.lifecycleScope?.launch {

            try {
                // This throws when the package is not installed; the catch logs the message and
                // leaves the icon view unchanged.
                val appIcon = itemView.context.packageManager.getApplicationIcon(data.packageName)

                withContext(Dispatchers.Main) {
                    Glide.with(itemView.context).load(appIcon).into(icon)
                }

            } catch (e: Exception) {
                Log.e("app", "appName::::: ${e.message}")
            }
        }

        // The listener is set again on every bind, so each click uses the item bound most
        // recently.
        detailsButton.setOnClickListener { view ->
            openAppSettings(data, view)
        }
    }

    private fun openAppSettings(data: AppPermissionWithName, view: View) {
        val context = parent.context
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A URI of the form "package:" plus the package name selects that one app's details
            // page.
            intent.data = Uri.parse("package:${data.packageName}")
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Used only when no activity handles the per-app details intent.
            context.startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        }
    }
}
