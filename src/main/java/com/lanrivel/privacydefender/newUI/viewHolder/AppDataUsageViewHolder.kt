/*
 * Fills one row of an app list with the app's icon, its name, the bytes it used since a shared
 * start time, and two toggles. The toggles flip the item's blockWifi and blockData flags and write
 * them through PermissionDao. bind fills the row from an AppDataUsage and loads the icon in the
 * window's lifecycle scope. It sets both toggle images and click handlers, then calls
 * observeDuration, which recomputes the usage text each time liveDuration changes. liveDuration is
 * shared by all holders, so each holder keeps its own observer and removes the previous one before
 * adding another.
 */
package com.lanrivel.privacydefender.newUI.viewHolder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanrivel.privacydefender.R
import app.dao.PermissionDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import app.firewall.stats.AppDataUsage
import app.util.DeviceUtils

class AppDataUsageViewHolder(
    val parent: ViewGroup,
    val liveDuration: MutableLiveData<Long>,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.packages_item, parent, false),
) {
    // Views
    private val appIcon: ImageView =
        itemView.findViewById(R.id.iv_app_icon)
    private val nameView: TextView =
        itemView.findViewById(R.id.tv_app_name)
    private val durationView: TextView =
        itemView.findViewById(R.id.tv_app_duration)  // find in itemView

    val primaryToggle: ImageView =
        itemView.findViewById(R.id.iv_primary_toggler)

    val secondaryToggle: ImageView =
        itemView.findViewById(R.id.iv_secondary_toggler)

    /**
     * Set by bind. The usage calculation and the click handlers read it, so they must not run
     * before the first bind.
     */
    lateinit var data: AppDataUsage
    /**
     * Resolved from Koin's global container on the first use of service, which happens inside the
     * toggle handlers' IO coroutines.
     */
    val lazyService = KoinJavaComponent.inject<PermissionDao>(PermissionDao::class.java)
    val service get() = lazyService.value

    /**
     * Kept so a rebind can detach the observer it added earlier. Without this, a recycled holder
     * would pile up observers on liveDuration.
     */
    private var durationObserver: Observer<in Long>? = null

    fun observeDuration() {
        // Treats the observed value as a start time in milliseconds and the current time as the
        // end. A value set to one hour ago, for example, shows data.packageInfo's usage over the
        // last hour. The value must be non-null because of the !!.
        val calculate: (Long?) -> Unit =
            { initialDuration ->
                val endTime = System.currentTimeMillis()
                val startTime = initialDuration!!.toLong()

                val dataUsage = DeviceUtils.getDataUsage(
                    itemView.context,
                    data.packageInfo,
                    startTime,
                    endTime,
                )
                val formattedData =
                    DeviceUtils.formatBytes(dataUsage)
                durationView.text = formattedData
            }

        // observeForever ignores lifecycles, so the observer stays attached until it is removed
        // here. It also delivers the current value at once when one is set, so the text updates
        // right away.
        durationObserver?.let { liveDuration.removeObserver(it) }
        durationObserver = FunctionObserver(calculate).also {
            liveDuration.observeForever(it)
        }
    }

    /**
     * Called for each row shown, including on recycled holders, so it resets the text, the toggle
     * images and both listeners from appData.
     */
    fun bind(appData: AppDataUsage) {
        data = appData
        val parentView = parent.rootView
        // The owner is looked up from the root view. If none is found, the icon load is skipped.
        val lifecycleOwner = parentView.findViewTreeLifecycleOwner()
        val ctx = itemView.context

        if (lifecycleOwner != null) {
            // lifecycleScope runs on the main dispatcher, so the icon lookup runs there too. Any
            // exception from the lookup is swallowed.
            lifecycleOwner.lifecycleScope.launch {
                try {
                    val icon =
                        ctx.packageManager
                            .getApplicationIcon(appData.packageInfo)
                    // Keeps the Glide call on the main thread even if the surrounding context
                    // changes.
                    withContext(Dispatchers.Main) {
                        Glide.with(ctx).load(icon).into(appIcon)
                    }
                } catch (e: Exception) {
                    // The icon is left unset when it can't be loaded
                }
            }
        }

        nameView.text = appData.appName

        // true shows the stop image and false the play image. Both states use the same red tint.
        if (appData.blockWifi) {
            primaryToggle.setImageDrawable(
                ContextCompat.getDrawable(ctx, R.drawable.stop2_ic),
            )
            primaryToggle.setColorFilter(
                ContextCompat.getColor(ctx, R.color.red1),
                PorterDuff.Mode.SRC_IN,
            )
        } else {
            primaryToggle.setImageDrawable(
                ContextCompat.getDrawable(ctx, R.drawable.play1),
            )
            primaryToggle.setColorFilter(
                ContextCompat.getColor(ctx, R.color.red1),
                PorterDuff.Mode.SRC_IN,
            )
        }

        // true shows the dot image and false the circle image, both with the same red tint.
        if (appData.blockData) {
            secondaryToggle.setImageDrawable(
                ContextCompat.getDrawable(ctx, R.drawable.dot),
            )
            secondaryToggle.setColorFilter(
                ContextCompat.getColor(ctx, R.color.red1),
                PorterDuff.Mode.SRC_IN,
            )
        } else {
            secondaryToggle.setImageDrawable(
                ContextCompat.getDrawable(ctx, R.drawable.circle),
            )
            secondaryToggle.setColorFilter(
                ContextCompat.getColor(ctx, R.color.red1),
                PorterDuff.Mode.SRC_IN,
            )
        }

        // Flips blockWifi on the bound item, saves it in the background and redraws the icon at
        // once, without waiting for the write. The handler reads data when clicked, so it acts on
        // whichever item was bound last.
        primaryToggle.setOnClickListener { view ->
            data.blockWifi = !data.blockWifi
            // A fresh IO scope per click, so the write is not tied to any lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                service.setFlagIndex(data.uid, data.blockWifi)
            }

            if (data.blockWifi) {
                primaryToggle.setImageDrawable(
                    ContextCompat.getDrawable(view.context, R.drawable.stop2_ic),
                )
                primaryToggle.setColorFilter(
                    ContextCompat.getColor(view.context, R.color.red1),
                    PorterDuff.Mode.SRC_IN,
                )
            } else {
                primaryToggle.setImageDrawable(
                    ContextCompat.getDrawable(view.context, R.drawable.play1),
                )
                primaryToggle.setColorFilter(
                    ContextCompat.getColor(view.context, R.color.red1),
                    PorterDuff.Mode.SRC_IN,
                )
            }
        }
        // Works like the primary toggle but for blockData. Note that setFlagAt takes the flag
        // first and the uid second.
        secondaryToggle.setOnClickListener { view ->
            data.blockData = !data.blockData
            CoroutineScope(Dispatchers.IO).launch {
                service.setFlagAt(data.blockData, data.uid)
            }

            if (data.blockData) {
                secondaryToggle.setImageDrawable(
                    ContextCompat.getDrawable(view.context, R.drawable.dot),
                )
                secondaryToggle.setColorFilter(
                    ContextCompat.getColor(view.context, R.color.red1),
                    PorterDuff.Mode.SRC_IN,
                )
            } else {
                secondaryToggle.setImageDrawable(
                    ContextCompat.getDrawable(view.context, R.drawable.circle),
                )
                secondaryToggle.setColorFilter(
                    ContextCompat.getColor(view.context, R.color.red1),
                    PorterDuff.Mode.SRC_IN,
                )
            }
        }
        // Re-registers the observer so the usage text is computed for the newly bound item.
        observeDuration()
    }
}
