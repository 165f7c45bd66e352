/*
 * Binds one safe-browsing log entry into a list row, showing its URL, its visit day and time, its
 * count, and a warning icon. The icon is shown only when the entry's status is 2. The content
 * button toggles that status through the callback, and the remove button deletes the entry. Both
 * launch coroutines on the lifecycle scope of the row's root view owner.
 */
package com.lanrivel.privacydefender.ui.webGuard.extras.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callback.BlockedContentCallBack
import com.lanrivel.privacydefender.R
import kotlinx.coroutines.launch
import app.firewall.stats.SafeBrowsingLogItem
import app.util.DeviceUtils
import app.utils.AppUtils

class WebGuardLogViewHolder(parentView: ViewGroup, private val callBack: BlockedContentCallBack) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context).inflate(R.layout.item_web_guard_log, parentView, false)
    ) {

    private val urlText = itemView.findViewById<TextView>(R.id.tvUrl)
    private val visitDateText = itemView.findViewById<TextView>(R.id.tvDate)
    private val contentContainer = itemView.findViewById<FrameLayout>(R.id.btnAllowContainer)
    private val removeContainer = itemView.findViewById<View>(R.id.btnRemoveContainer)

    private val iconWarning =itemView.findViewById<ImageView>(R.id.iconWarning)
    private val statusCount = itemView.findViewById<TextView>(R.id.countText)
    private var item: SafeBrowsingLogItem? = null
    fun bindTo(data: SafeBrowsingLogItem){
        item = data
        urlText.text = data.url
        // The same timestamp is formatted twice, for example as "14:05:09" and "03-02-2024".
        val time = DeviceUtils.formatTimestamp(data.visitTime, "HH:mm:ss")
        val day = DeviceUtils.formatTimestamp(data.visitTime, "dd-MM-yyyy")
        visitDateText.text = AppUtils.toSpanned("Visiting Date: <font COLOR='#F8BE03'>$day</font> and Time: <font COLOR='#F8BE03'>$time</font>")
        statusCount.text = data.count.toString()
        // The listener captures this bind's data, so a recycled row always acts on its current
        // entry.
        contentContainer.setOnClickListener {
           itemView.rootView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
               // Status 2 switches to 0, and any other status, such as 0 or 1, switches to 2.
               if(data.status == 2){
                   callBack.updateStatus(data,0 )
               }else{
                   callBack.updateStatus(data, 2)
               }
            }
        }

        // Visibility is set in both branches because a recycled holder may still show the icon
        // from an earlier entry.
        if(data.status ==2){
            iconWarning.visibility = View.VISIBLE
        }else{
            iconWarning.visibility = View.GONE
        }
        removeContainer.setOnClickListener {
            itemView.rootView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                callBack.removeItem(data)
            }
        }
    }

}
