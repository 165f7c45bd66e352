/*
 * Renders one blocked-domain row with the domain, a count, and an HTML line. That line joins two
 * string resources with the timestamp's date and time, each wrapped by toHighlightedHtml. Tapping
 * the content frame calls callBack with the row's data from a coroutine in the root view's
 * lifecycle scope.
 */
package com.lanrivel.privacydefender.newUI.viewHolder

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.firewall.stats.BlockedDomainData
import app.util.DeviceUtils.formatDate
import app.util.DeviceUtils.formatTime
import app.util.DeviceUtils.toHighlightedHtml
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.lanrivel.privacydefender.R
import kotlinx.coroutines.launch

class BlockDomainViewHolder(parent: ViewGroup, private val callBack: (BlockedDomainData) -> Unit) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_block_domain,
        parent, false
    )
) {
    /**
     * Unlike the other views, this one is public and bind never touches it, so any swipe state is
     * handled outside this holder.
     */
    val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.swipeLayout)
    private val contentFrame: FrameLayout = itemView.findViewById(R.id.contentFrame)
    private val titleView: TextView = itemView.findViewById(R.id.domain)
    private val detailsView: TextView = itemView.findViewById(R.id.details)
    private val countView: TextView = itemView.findViewById(R.id.domainCount)

    fun bind(data: BlockedDomainData) {
        titleView.text = data.domain
        detailsView.text = Html.fromHtml(
            titleView.context.getString(R.string.Blocked_on) + " " +
                    toHighlightedHtml(formatDate(data.timestamp)) +
                    titleView.context.getString(R.string.at) + " " +
                    toHighlightedHtml(formatTime(data.timestamp))
        )
        countView.text = data.count.toString()
        contentFrame.setOnClickListener {
            val rootView = itemView.rootView
            // When the root view has no lifecycle owner, nothing is launched and the tap does
            // nothing.
            rootView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                callBack.invoke(data)
            }
        }
    }
}
