/*
 * Shows one app row for a single sensor fixed at construction: the app label, a sensor icon for
 * that app's current state, and the installed app icon. toBind fills the row and sets a click
 * listener. The listener flips the matching boolean on the AppInfo object in place, redraws the
 * sensor icon through one of the set*Icon methods, and then passes the changed object and the
 * sensor name to callBack.
 */
package com.lanrivel.privacydefender.newUI.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.db.AppInfo
import com.lanrivel.privacydefender.R
import kotlinx.coroutines.launch

/**
 * sensor must be exactly "MICROPHONE", "CAMERA" or "LOCATION". Any other value leaves the sensor
 * icon as the recycled view last showed it, and a click then changes nothing but still calls
 * callBack.
 */
class AppInfoViewHolder(
    val parent: ViewGroup,
    private val sensor: String,
    private val callBack: (AppInfo, String) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_app_info, parent, false
    )
) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val sensorIconView: ImageView = itemView.findViewById(R.id.sensorIconView)
    private val appIconView: ImageView = itemView.findViewById(R.id.appIcon)
    private val rootLayout: LinearLayoutCompat=itemView.findViewById(R.id.rootLayout)
    private var boundData: AppInfo? = null

    fun toBind(data: AppInfo) {
        boundData = data
        titleView.text = data.label
        if (sensor=="MICROPHONE") {
            setMicrophoneIcon(data.isMicrophoneUsed)
        } else if (sensor=="CAMERA"){
            // Camera state comes from isVpnUsed and location state from isAutoStart. The click
            // listener toggles these same fields, so what is shown and what is toggled stay in
            // step.
            setCameraIcon(data.isVpnUsed)
        } else if (sensor=="LOCATION"){
            setLocationIcon(data.isAutoStart)
        }


        val rootView= parent.rootView
        val lifecycleOwner = rootView.findViewTreeLifecycleOwner()

        // The icon load runs on the main thread in the root view's lifecycle scope. If no
        // lifecycle owner is found, nothing is launched and the icon view keeps whatever drawable
        // it showed before.
        lifecycleOwner?.lifecycleScope?.launch {
            try {
                val icon = parent.context.packageManager.getApplicationIcon(data.packageName)
                appIconView.setImageDrawable(icon)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
        // Toggle the state of the current sensor and report the change
        rootLayout.setOnClickListener {
            if (sensor=="MICROPHONE") {
                // Example: with isMicrophoneUsed false, a tap sets it to true, shows
                // microphone_img and calls callBack(data, "MICROPHONE"). A second tap reverses it.
                data.isMicrophoneUsed=!data.isMicrophoneUsed
                setMicrophoneIcon(data.isMicrophoneUsed)
            } else if (sensor=="CAMERA"){
                data.isVpnUsed=!data.isVpnUsed
                setCameraIcon(data.isVpnUsed)
            } else if (sensor=="LOCATION"){
                data.isAutoStart=!data.isAutoStart
                setLocationIcon(data.isAutoStart)
            }
            callBack.invoke(data,sensor)
        }
    }

    fun setMicrophoneIcon(isActive: Boolean) {
        if (isActive) {
            sensorIconView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.microphone_img
                )
            )
        } else {
            sensorIconView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.microphone_disabled_img
                )
            )
        }
    }

    fun setLocationIcon(isActive: Boolean) {
        if (isActive) {
            sensorIconView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.location_img
                )
            )
        } else {
            sensorIconView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.location_disabled_img
                )
            )
        }
    }

    fun setCameraIcon(isActive: Boolean) {
        if (isActive) {
            sensorIconView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.camera_img
                )
            )
        } else {
            sensorIconView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.camera_disabled_img
                )
            )
        }
    }
}
