/*
 * Shows one overlay popup naming an app together with a microphone or camera description, with an
 * allow button that hands the sensor back to a caller. getInstance builds the single instance
 * lazily, and createPopup adds a hidden view to the window manager once. Each showLayout call then
 * refills and reveals that same view, and a timer hides it three seconds later. destroy removes
 * the view and clears the instance, so the next getInstance adds a fresh popup.
 */
package com.lanrivel.privacydefender.services

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lanrivel.privacydefender.R
import app.dao.PermissionDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import app.utils.AppUtils

class SurveillanceUIUtils private constructor() {
    private lateinit var popupView: View
    private var windowManager: WindowManager? = null
    private lateinit var params: WindowManager.LayoutParams
    private lateinit var description: TextView
    private lateinit var positiveButton: Button
    private lateinit var defaultPositiveText: CharSequence
    private lateinit var negativeButton: Button
    private lateinit var appIcon: ImageView
    private lateinit var appNameText: TextView
    private var sensor: String? = null

    private fun createPopup(context: Context) {
        this.windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // TYPE_APPLICATION_OVERLAY draws over other apps. FLAG_NOT_FOCUSABLE and
        // FLAG_NOT_TOUCH_MODAL let touches outside the popup reach the windows beneath it.
        this.params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.CENTER
            x = LinearLayout.LayoutParams.MATCH_PARENT
            y = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.popupView = inflater.inflate(R.layout.popup_surveillance, null)
        bindViews()
        // The view is added while hidden, so showLayout only toggles visibility instead of adding
        // it again.
        AppUtils.hide(this.popupView)
        windowManager?.addView(this.popupView, params)
        windowManager?.updateViewLayout(this.popupView, params)
    }

    private fun bindViews() {
        this.description = popupView.findViewById(R.id.description)
        this.positiveButton = popupView.findViewById(R.id.allow)
        // Keeps the layout's label so showLayout can restore it after a camera popup has replaced
        // it.
        this.defaultPositiveText = positiveButton.text
        this.negativeButton = popupView.findViewById(R.id.dont)
        this.appNameText = popupView.findViewById(R.id.appNameTextView)
        this.appIcon = popupView.findViewById(R.id.appIcon)
    }

    /**
     * Resolved from Koin on first use, which happens inside showLayout.
     */
    private val appNameProvider: PermissionDao by KoinJavaComponent.inject(PermissionDao::class.java)

    private fun hidePopup() {
        sensor = null
        AppUtils.hide(popupView)
    }

    // Hides the popup on the main thread after three seconds
    private fun hideLayoutDelayed() {
        // sensor is cleared as soon as the timer is scheduled, while the view hides three seconds
        // later. The scope is not stored, so each showLayout starts its own independent timer.
        sensor = null
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            delay(3000)
            withContext(Dispatchers.Main) {
                AppUtils.hide(popupView)
            }
        }
    }

    fun destroy() {
        // removeViewImmediate removes the view synchronously. Clearing instance makes the next
        // getInstance build and add a new popup.
        windowManager?.removeViewImmediate(popupView)
        windowManager = null
        instance = null
    }

    fun showLayout(sensor: String, packageName: String, callBack: (sensor: String) -> Unit) {
        // hideLayoutDelayed at the end of this method sets the field back to null, so it is
        // non-null only during the call.
        this.sensor = sensor
        // Dispatchers.Main dispatches the block instead of running it inline, so the button label,
        // listeners and hide timer below are set before the app name and description are filled
        // in.
        CoroutineScope(Dispatchers.Main).launch {
            AppUtils.show(popupView)
            val appName = appNameProvider.findAppName(packageName)
            appNameText.text = appName

            try {
                // For an unknown package this throws NameNotFoundException, and the icon view
                // keeps the image from the previous popup.
                val icon = popupView.context.packageManager.getApplicationIcon(packageName)
                Glide.with(popupView.context).load(icon).into(appIcon)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // Any sensor other than "MICROPHONE" gets the camera description. For example, "GPS"
            // shows the camera text but keeps the default button label, because the label check
            // below tests for "CAMERA".
            if (sensor == "MICROPHONE") {
                description.text = "$appName${popupView.context.getString(R.string.microphone_description)}"
            } else {
                description.text = "$appName${popupView.context.getString(R.string.camera_description)}"
            }
        }
        // Only the camera case sets its own label. Otherwise the button gets back its label from the
        // layout.
        if (sensor == "CAMERA") {
            positiveButton.text = popupView.context.getString(R.string.allow_camera)
        } else {
            positiveButton.text = defaultPositiveText
        }
        AppUtils.show(popupView)
        // The callback receives the sensor argument captured here, not the field, which is null by
        // the time of a tap.
        positiveButton.setOnClickListener {
            callBack(sensor)
            AppUtils.hide(popupView)
        }
        // Declining only hides the popup and never calls callBack.
        negativeButton.setOnClickListener {
            hidePopup()
        }
        hideLayoutDelayed()
    }

    companion object {
        @Volatile
        private var instance: SurveillanceUIUtils? = null
        private val lock = Any()

        /**
         * The unlocked read of the volatile field skips the lock once an instance exists. The
         * second check inside synchronized keeps two threads from each adding a popup view.
         */
        fun getInstance(context: Context): SurveillanceUIUtils {
            instance?.let {
                return it
            }
            return synchronized(lock) {
                instance ?: create(context).also {
                    instance = it
                }
            }
        }

        /**
         * create does not store its result in instance, so calling it directly adds another
         * overlay outside the single shared one.
         */
        fun create(context: Context): SurveillanceUIUtils {
            return SurveillanceUIUtils().also {
                it.createPopup(context)
            }
        }
    }

}
