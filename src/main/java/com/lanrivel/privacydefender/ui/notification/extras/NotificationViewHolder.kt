/*
 * Binds one notification-log row in a RecyclerView list, showing either a primary layout (title,
 * message, timestamp, icon) or a secondary layout for server warnings. bindTo works in stages that
 * run in a fixed order: an if/else chain on action and source picks the layout and fills the text,
 * a when on source rewrites the message and sets a tap handler, a when on action may replace that
 * handler, and a last chain picks the icon. Later stages overwrite text and listeners set by
 * earlier ones, so their order decides the result. Taps are reported through callBack as an event
 * string plus optional data. Surveillance rows add the app name through a PermissionDao lookup in
 * a coroutine that is cancelled on the next bind.
 */
package com.lanrivel.privacydefender.ui.notification.extras

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lanrivel.privacydefender.R
import app.dao.PermissionDao
import app.db.NotificationLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import app.util.DeviceUtils

/**
 * Inflates item_notify_event into parent. showDetails controls whether app names stay in malicious
 * or suspicious messages, and callBack receives (event, data) on taps.
 */
class NotificationViewHolder(private val parent: ViewGroup, private var showDetails: Boolean, private val callBack: (event: String, data: String?) -> Unit) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_notify_event, parent, false)
) {

    //services
    val service: PermissionDao by inject(PermissionDao::class.java)

    //views
    private val primaryLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_primary)
    private val secondaryLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_secondary)
    private val title = itemView.findViewById<TextView>(R.id.tv_item_title)
    private val message = itemView.findViewById<TextView>(R.id.tv_item_msg)
    private val timestamp = itemView.findViewById<TextView>(R.id.tv_item_timestamp)
    private val iconImage = itemView.findViewById<ImageView>(R.id.iv_icon)
    //secondary item
    private val hiddenTitle = itemView.findViewById<TextView>(R.id.tv_h_title)
    private val hiddenMessage = itemView.findViewById<TextView>(R.id.tv_h_message)
    private val hiddenIcon = itemView.findViewById<ImageView>(R.id.iv_h_icon)
    private val hiddenExtra = itemView.findViewById<TextView>(R.id.tv_h_extra)

    //data
    lateinit var data: NotificationLog
    /**
     * The pending app-name lookup for this row. It is kept so a rebind can cancel it before a
     * recycled row receives text from an earlier item.
     */
    private var appNameJob: Job? = null

    fun bindTo(data: NotificationLog) {
        this.data = data
        // Cancels any earlier lookup first, so its result cannot append an old app name to the new
        // item's message.
        appNameJob?.cancel()
        // Compared case-insensitively, so an action of "SECURITY_SCAN" also lands here. The early
        // return skips every later stage, so the source, action and icon rules never touch these
        // rows.
        if(data.action?.lowercase() == "security_scan") {
            primaryLayout.visibility = View.VISIBLE
            secondaryLayout.visibility = View.GONE
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_status))
            title.text = data.title
            message.text = data.message
            timestamp.text = "${DeviceUtils.formatTimestamp(data.time , "dd/MM/yyyy")}\n${DeviceUtils.formatTimestamp(
                data.time, "HH:mm")}"
            itemView.setOnClickListener {
                callBack.invoke("security_scan", null)
            }
            return
        } else if(data.action?.lowercase() == "announcement_external_link") {
            primaryLayout.visibility = View.VISIBLE
            secondaryLayout.visibility = View.GONE
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_status))
            title.text = data.title
            message.text = data.message
            timestamp.text = "${DeviceUtils.formatTimestamp(data.time , "dd/MM/yyyy")}\n${DeviceUtils.formatTimestamp(data.time, "HH:mm")}"
            itemView.setOnClickListener {
                callBack.invoke("announcement_external_link" , data.domain)
            }
            return
        } else if(data.source == "SERVER" && data.action == "WARNING") {
            primaryLayout.visibility = View.GONE
            secondaryLayout.visibility = View.VISIBLE
            hiddenTitle.text = data.appName
            hiddenMessage.text = data.serverNotificationDetails
            hiddenExtra.text = data.message
            hiddenIcon.setOnClickListener {
                openAppSettings(data)
            }
        } else if(data.action != "WARNING" && data.action != "MALICIOUS" && data.action != "SUSPICIOUS" && data.source == "SERVER") {
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_status))
            primaryLayout.visibility = View.VISIBLE
            secondaryLayout.visibility = View.GONE
            title.text = data.title
            message.text = data.message
            timestamp.text = "${DeviceUtils.formatTimestamp(data.time , "dd/MM/yyyy")}\n${DeviceUtils.formatTimestamp(
                data.time, "HH:mm")}"
        } else if(data.action == "MALICIOUS" || data.action == "SUSPICIOUS" || (data.action == "UNVERIFIED" && (data.source == "SERVER" || data.source == "APP_REPUTATION"))) {

            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_status))
            primaryLayout.visibility = View.VISIBLE
            secondaryLayout.visibility = View.GONE
            title.text = data.title
            // the app name is swapped with a placeholder text when details are hidden
            message.text = if (data.action == "UNVERIFIED") {
                // UNVERIFIED messages carry the placeholder, which is swapped for the real app
                // name only when details are shown and the name text is not empty.
                if (showDetails && "${data.appName}" != "") {
                    data.message.replace(message.context.getString(R.string.app_placeholder), "${data.appName}")
                } else {
                    data.message
                }
            } else {
                // The other actions carry the real name, which is swapped out when details are
                // hidden. For example, with appName "Foo", "Foo is malicious" becomes the
                // placeholder text followed by " is malicious".
                if (!showDetails) {
                    data.message.replace("${data.appName}", message.context.getString(R.string.app_placeholder))
                } else {
                    data.message
                }
            }
            timestamp.text = "${DeviceUtils.formatTimestamp(data.time , "dd/MM/yyyy")}\n${DeviceUtils.formatTimestamp(
                data.time, "HH:mm")}"
        } else {
            primaryLayout.visibility = View.VISIBLE
            secondaryLayout.visibility = View.GONE
            title.text = data.title
            message.text = data.message
            timestamp.text = "${DeviceUtils.formatTimestamp(data.time , "dd/MM/yyyy")}\n${DeviceUtils.formatTimestamp(
                data.time, "HH:mm")}"
        }

        // Runs after the layout stage for every row that did not return early, and replaces the
        // message built there for the firewall, web guard and surveillance sources.
        when (data.source) {
            "FIREWALL_PHISHING" -> {
                itemView.setOnClickListener {
                    callBack.invoke("FIREWALL_PHISHING", null)
                }
                //set custom message
                message.text = "${data.appName} ${
                    message.context.getString(R.string.detected_firewall_warning)
                } ${data.domain} ${
                    message.context.getString(R.string.detected_firewall_phishing_warning)
                }"
            }

            "WEB_GUARD" -> {
                itemView.setOnClickListener {
                    callBack.invoke("WEB_GUARD", null)
                }

                //set custom message
                message.text = "${
                    message.context.getString(R.string.web_guard)
                }(${data.domain})${
                    message.context.getString(R.string.warning_message)
                }"
            }

            "FIREWALL" -> {
                itemView.setOnClickListener {
                    callBack.invoke("FIREWALL", null)
                }
                //set custom message
                message.text = "${data.appName} ${
                    message.context.getString(R.string.detected_firewall_warning)
                } ${data.domain} ${
                    message.context.getString(R.string.detected_firewall_warning_suffix)
                }"
            }

            "FIREWALL_ADULT" -> {
                itemView.setOnClickListener {
                    callBack.invoke("FIREWALL_ADULT", null)
                }
                //set custom message
                message.text = "${data.appName} ${
                    message.context.getString(R.string.detected_firewall_warning)
                } ${data.domain} ${
                    message.context.getString(R.string.detected_firewall_adult_warning_suffix)
                }"
            }

            "APP_REPUTATION" -> {
            }

            "SECURITY_SCAN" -> {
                itemView.setOnClickListener {
                    callBack.invoke("${data.action}", null)
                }
            }

            "SURVEILLANCE" -> {
                message.text =
                    "${message.context.getString(R.string.detected_survelliance)} ${data.ruleId} ${
                        message.context.getString(R.string.survelliance_by_app)
                    }"
                // The lifecycle owner is looked up from the parent's root view. If none is found,
                // no lookup starts, appNameJob stays null and the message keeps no app name.
                val rootView = parent.rootView
                val lifecycleOwner = rootView.findViewTreeLifecycleOwner()
                appNameJob = lifecycleOwner?.lifecycleScope?.launch {
                    val service = service
                    // The !! throws if a surveillance log has no packageName.
                    val appName = service.findAppName(data.packageName!!)
                    // Appends to the text present when the lookup finishes, which is the
                    // surveillance sentence set just above unless the row was rebound, in which
                    // case the job has been cancelled.
                    message.text = "${message.text} $appName"
                }
                // Only CAMERA and MICROPHONE rules get a tap event here. Other rule ids keep
                // whatever listener the row already had.
                if(data.ruleId == "CAMERA") {
                    itemView.setOnClickListener {
                        callBack.invoke("SURVEILLANCE_CAMERA", null)
                    }
                } else if(data.ruleId == "MICROPHONE") {
                    itemView.setOnClickListener {
                        callBack.invoke("SURVEILLANCE_MIC", null)
                    }
                }
            }
        }

        // Runs after the source stage, so a listener set here wins. For example, source FIREWALL
        // with action MALICIOUS reports "MALICIOUS_COMPLETED" rather than "FIREWALL". Both the
        // plain and the _COMPLETED action names send the _COMPLETED event.
        when (data.action) {
            "MALICIOUS", "MALICIOUS_COMPLETED" -> {
                itemView.setOnClickListener {
                    callBack.invoke("MALICIOUS_COMPLETED", null)
                }
            }

            "SUSPICIOUS", "SUSPICIOUS_COMPLETED" -> {
                itemView.setOnClickListener {
                    callBack.invoke("SUSPICIOUS_COMPLETED", null)
                }
            }

            "UNVERIFIED", "APP_SOURCE_STATUS_COMPLETED" -> {
                itemView.setOnClickListener {
                    callBack.invoke("APP_SOURCE_STATUS_COMPLETED", null)
                }
            }

            "NEWS" -> {
                // The empty handler replaces any listener set by earlier stages or an earlier
                // bind, so tapping a news row does nothing.
                itemView.setOnClickListener {

                }
            }

            "ANNOUNCEMENT" -> {
                // Same as news: the empty handler makes announcement rows ignore taps.
                itemView.setOnClickListener {

                }
            }

            "DEEP_SCAN" -> {
                itemView.setOnClickListener {
                    callBack.invoke("DEEP_SCAN", null)
                }
            }
        }

        // Final icon choice, overriding the ic_status set in the layout stage. Rows matching none
        // of these branches keep the icon already set.
        if (data.source == "FIREWALL" && data.action == "FIREWALL_WEB_GUARD") {
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_network_firewall))
        } else if (data.source == "FIREWALL_ADULT" && data.action == "FIREWALL_WEB_GUARD") {
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_network_firewall))
        } else if (data.source == "WEB_GUARD" && data.action == "FIREWALL_WEB_GUARD") {
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_warning))
        } else if (data.source == "SECURITY_SCAN") {
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_notifications_new))
        } else if (data.source == "SURVEILLANCE") {
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_shield))
        } else if (data.source == "SERVER" && data.action == "announcement".uppercase() || data.action == "UNKNOWN_SOURCE") {
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_help))
        } else if (data.action == "MALICIOUS_COMPLETED" ||
            data.action == "APP_SOURCE_STATUS_COMPLETED" ||
            data.action == "SUSPICIOUS_COMPLETED" ||
            data.action == "MALICIOUS" || data.action == "SUSPICIOUS" || data.action == "UNVERIFIED"
        ) {
            iconImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_security))
        }

    }

    /**
     * Builds a package: URI from the log's packageName and opens that app's system details screen,
     * using the row's context to start the activity.
     */
    private fun openAppSettings(data: NotificationLog) {
        val intent: Intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", data.packageName, null)
        intent.data = uri
        itemView.context.startActivity(intent)
    }
}
