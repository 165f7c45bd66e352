/*
 * Shows one domain seen for an app with its count, the date and time of its timestamp, and a block
 * icon whose visibility is derived from the entry's flags. A tap does nothing unless the payment
 * check returns true. Past that check, an unblocked row asks the caller to block it, passing a
 * refresh function that recomputes the icon. A blocked row instead hands its category flags,
 * domain, bound position and toBlock flag to the rule-removal function. The blocked field links
 * the icon update to the tap handler, so it must be computed on bind before any tap.
 */
package com.lanrivel.privacydefender.newUI.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrivel.privacydefender.R
import app.firewall.stats.BlockedDomainData
import app.util.DeviceUtils
import app.utils.AppUtils

class PerAppViewHolder(
    parent: ViewGroup,
    private val callBack: (BlockedDomainData, () -> Unit) -> Unit,
    private val getPaymentStatus: () -> Boolean,
    private val removeRulesFromDb: (Boolean, Boolean, Boolean, Boolean, String?, Int, Boolean) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_per_app, parent, false)
) {

    // --- Views ---
    private val amountView = itemView.findViewById<TextView>(R.id.tvAmount)
    private val nameView = itemView.findViewById<TextView>(R.id.tvName)
    private val block = itemView.findViewById<ImageView>(R.id.iconBlock)
    private val dateView = itemView.findViewById<TextView>(R.id.tvDate)

    private lateinit var data: BlockedDomainData
    /**
     * Written only by updateBlockIcon and read by the tap handler to choose between blocking the
     * domain and removing its rules.
     */
    private var blocked = false
    /**
     * Position from the last bind, forwarded as the sixth argument to removeRulesFromDb.
     */
    private var position = -1

    // --- Bind data to views ---
    fun bind(data: BlockedDomainData, position: Int) {
        this.data = data
        this.position = position

        // Update block icon based on current state
        updateBlockIcon()

        nameView.text = data.domain
        // Formats the same timestamp twice and joins the results with one space: a day/month/year
        // date followed by a 24-hour time with seconds.
        dateView.text = DeviceUtils.formatTimestamp(data.timestamp, "dd/MM/yyyy") + " " + DeviceUtils.formatTimestamp(data.timestamp, "HH:mm:ss")
        amountView.text = DeviceUtils.formatCount(data.count.toDouble())

        itemView.setOnClickListener { onItemClick(data, position, it) }
    }

    private fun onItemClick(data: BlockedDomainData, position: Int, view: View) {
        val isPaid = getPaymentStatus()
        if (!isPaid) {
            return
        }

        if (!blocked) {
            callBack(data, { updateBlockIcon() })
        } else {
            removeRulesFromDb(
                data.isAdult,
                data.isAds,
                data.isMalicious,
                data.isUserDefined,
                data.domain,
                position,
                data.toBlock!!
            )
        }
    }

    private fun updateBlockIcon() {
        // Example: if isBlocked is true but no category flag is set, this gives false, yet the row
        // still counts as blocked when toBlock is true or isUserDefined is set. isBlocked must be
        // non-null.
        val isBlocked = data.isBlocked!! && (data.isAds or data.isMalicious or data.isAdult or data.isPhishing)
        blocked = isBlocked || data.toBlock == true || data.isUserDefined
        if (blocked) AppUtils.show(block) else AppUtils.hide(block)
    }
}
