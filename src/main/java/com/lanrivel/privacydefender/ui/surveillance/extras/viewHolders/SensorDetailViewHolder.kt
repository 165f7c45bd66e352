/*
 * A RecyclerView row that shows an app's name, its icon, and the last date and time it used the
 * sensor given by sensorType. bindTo asks the injected BrowserEndPointDao2 for a value keyed by
 * package name and sensorType, and formats that value twice as a timestamp. The icon is fetched at
 * once and handed to Glide on the main thread. Both a tap on the row and a tap on the details
 * button send the same PackageUsage to the SurveillanceCallback.
 */
package com.lanrivel.privacydefender.ui.surveillance.extras.viewHolders

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.SurveillanceCallback
import app.dao.BrowserEndPointDao2
import app.firewall.stats.PackageUsage
import app.util.DeviceUtils
import app.utils.AppUtils
import com.bumptech.glide.Glide
import com.lanrivel.privacydefender.R
import org.koin.java.KoinJavaComponent

class SensorDetailViewHolder(
    private val sensorType: String,
    parent: ViewGroup,
    private val callBack: SurveillanceCallback
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_app_sensor_detail, parent, false
    )
) {

    private val icon = itemView.findViewById<ImageView>(R.id.ic)
    private val nameView = itemView.findViewById<TextView>(R.id.packageName)
    private val timeView = itemView.findViewById<TextView>(R.id.infoView)
    private val detailsButton = itemView.findViewById<ImageView>(R.id.details)
    private var data: PackageUsage? = null
    /**
     * Holds the value returned by countMatching and is read only as a timestamp; it starts at 0
     * before the first bind.
     */
    private var lastUsedTime: Long = 0

    /**
     * Koin inject returns a Lazy, so the DAO is resolved on the first bindTo and reused on later
     * binds.
     */
    private val repositoryLazy = KoinJavaComponent.inject<BrowserEndPointDao2>(BrowserEndPointDao2::class.java)
    private val sensorRepository: BrowserEndPointDao2
        get() = repositoryLazy.value

    fun bindTo(data: PackageUsage) {
        this.data = data

        nameView.text = data.appName
        // A synchronous call made on the thread that binds the row.
        lastUsedTime = sensorRepository.countMatching(data.packageName, sensorType)
        // The same value yields two strings, for example a time such as "14:05:09" from "HH:mm:ss"
        // and a date in day-month-year order from "dd-MM-yyyy".
        val time = DeviceUtils.formatTimestamp(lastUsedTime, "HH:mm:ss")
        val date = DeviceUtils.formatTimestamp(lastUsedTime, "dd-MM-yyyy")
        // The font tags colour both values, and toSpanned turns the HTML string into styled text.
        timeView.text =
            AppUtils.toSpanned("Last Date: <font COLOR='#F8BE03'>" + date + "</font>" + " and Time: <font COLOR='#F8BE03'>" + time + "</font>")

        itemView.setOnClickListener { view ->
            onRowClick(data, view)
        }

        try {
            val appIcon =
                itemView.context.packageManager.getApplicationIcon(data.packageName)
            // Only the Glide load is posted to the main thread; the icon was already fetched on
            // the calling thread.
            DeviceUtils.postOnMainThread({
                Glide.with(itemView.context).load(appIcon).into(icon)
            })
        } catch (e: Exception) {
            Log.e("app", "appName::::: ${e.message}")
        }

        detailsButton.setOnClickListener { view ->
            onDetailsClick(data, view)
        }
    }

    /**
     * The row click and the details click both forward the same item to onItemClick.
     */
    private fun onRowClick(data: PackageUsage, view: View) {
        callBack.onItemClick(data)
    }

    private fun onDetailsClick(data: PackageUsage, view: View) {
        callBack.onItemClick(data)
    }
}
