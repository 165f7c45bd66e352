/*
 * Binds one domain-and-count row in a swipeable card, with behaviour chosen by the destination
 * string fixed at construction. In "INSECURE" the reveal view is hidden and dragging is locked. In
 * "GLOBAL_BLOCKING" only the reveal view is hidden, so the row can still be swiped. Other values
 * leave both as laid out. Card taps reach the callback as "ITEM_CLICK" only outside those two
 * modes, while foreground taps are sent as "ITEM_DELETE" in every mode, each passing the domain,
 * which may be null.
 */
package com.lanrivel.privacydefender.newUI.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.android.material.card.MaterialCardView
import com.lanrivel.privacydefender.R
import kotlinx.coroutines.launch
import app.firewall.stats.DomainBlockData
import app.util.DeviceUtils
import app.utils.AppUtils

class DomainBlockViewHolder(
    parent: ViewGroup,
    private val currentDest: String,
    private val callBack: (String?, String) -> Unit,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_domain_block, parent, false)
) {

    val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.swipeLayout)
    private val domainText: TextView = itemView.findViewById(R.id.tvDomain)
    private val countText: TextView = itemView.findViewById(R.id.tvCount)
    private val contentLayout: FrameLayout = itemView.findViewById(R.id.foreground_view)
    private val cardView: MaterialCardView = itemView.findViewById(R.id.card_root)

    private var data: DomainBlockData? = null

    fun bind(data: DomainBlockData) {
        // Hiding and locking are never undone here. Because currentDest is fixed for the holder, a
        // recycled row stays in the same mode.
        if (currentDest == "INSECURE") {
            val deleteView = itemView.findViewById<View>(R.id.revealView)
            AppUtils.hide(deleteView)
            val swipe = itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout)
            swipe.setLockDrag(true)
        } else if (currentDest == "GLOBAL_BLOCKING") {
            val deleteView = itemView.findViewById<View>(R.id.revealView)
            AppUtils.hide(deleteView)
        }

        this.data = data
        domainText.text = data.domain
        // The count must be non-null, since the not-null assertion is applied before it is
        // converted to Double and formatted.
        countText.text = DeviceUtils.formatCount(data.count?.toDouble()!!)

        cardView.setOnClickListener { onItemClick(data, it) }

        contentLayout.setOnClickListener { onDeleteClick(data, it) }
    }

    private fun onItemClick(data: DomainBlockData, view: View) {
        // Only allow click callback if not in INSECURE or GLOBAL_BLOCKING mode
        if (currentDest != "INSECURE" && currentDest != "GLOBAL_BLOCKING") {
            callBack(data.domain, "ITEM_CLICK")
        }
    }

    private fun onDeleteClick(data: DomainBlockData, view: View) {
        // The delete callback is posted on the tapped view's lifecycle scope and is dropped when
        // no owner is found.
        val activity = view.rootView.findViewTreeLifecycleOwner()?.lifecycleScope
        activity?.launch {
            callBack(data.domain, "ITEM_DELETE")
        }
    }
}
