/*
 * Shows a domain row whose layout depends on viewFor, which is fixed at construction. bind stores
 * the item and then fills one of two variants. The insecure-traffic variant has a formatted count,
 * a block icon for flagged domains and a tap action gated by paymentCallBack, which writes a rule
 * through the injected FirewallDao. The other variant hides the count.
 */
package com.lanrivel.privacydefender.newUI.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.dao.FirewallDao
import app.utils.hide
import app.utils.show
import app.firewall.stats.BlockedDomainData
import app.util.DeviceUtils
import app.util.DeviceUtils.formatTimestamp
import com.lanrivel.privacydefender.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class BlockedAppDomainViewHolder(
    parent: ViewGroup,
    private val callBack: (BlockedDomainData) -> Unit,
    private val paymentCallBack: () -> Boolean,
    private val viewFor: String
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_blocked_app_domain, parent, false
    )
) {
    private val resolver: FirewallDao by KoinJavaComponent.inject(FirewallDao::class.java)
    /**
     * bind sets this before either UI method runs. The click listener reads it when tapped, so it
     * acts on whichever item is bound at that moment.
     */
    private lateinit var data: BlockedDomainData
    private val titleView: TextView = itemView.findViewById(R.id.blocked_domain)
    private val dateView: TextView = itemView.findViewById(R.id.date)
    private val count: TextView = itemView.findViewById(R.id.count)
    private val block: ImageView = itemView.findViewById(R.id.blockIconView)
    private val guideline: Guideline = itemView.findViewById(R.id.guide_line)

    fun bind(data: BlockedDomainData) {
        this.data = data
        if (viewFor == "INSECURE_TRAFFIC") {
            insecureTrafficUI()
        } else {
            count.hide()
            // With the count hidden, the guideline is placed at 5% of its parent instead of its
            // position from the layout.
            guideline.setGuidelinePercent(0.05f)
            bindDomainUI()
        }
    }

    private fun bindDomainUI() {
        block.show()
        titleView.text = data.domain
        dateView.text = "${formatTimestamp(data.timestamp, "dd/MM/yyyy")} " +
                formatTimestamp(data.timestamp, "HH:mm:ss")
        count.text = data.count.toString()
        itemView.setOnClickListener {

        }
    }

    private fun insecureTrafficUI() {
        titleView.text = data.domain
        dateView.text = "${formatTimestamp(data.timestamp, "dd/MM/yyyy")} " +
                formatTimestamp(data.timestamp, "HH:mm:ss")
        count.text = DeviceUtils.formatCount(data.count.toDouble())

        // Show block icon if the domain is user-defined, malicious or an ad domain
        if (data.isUserDefined || data.isMalicious || data.isAds)
            block.show()
        else block.hide()

        itemView.setOnClickListener {

            if (paymentCallBack.invoke()) {

                // Unblock a flagged domain, otherwise add a blocking rule for it
                CoroutineScope(Dispatchers.IO).launch {
                    if (!data.isAds && !data.isMalicious && !data.isUserDefined) {
                        // Unflagged domains are inserted with the third argument true and flagged
                        // ones with it false. Every other argument is the same in both calls.
                        resolver.insertRule(
                            3, data.domain,
                            true, false,
                            false, false
                        )
                    } else {
                        resolver.insertRule(
                            3, data.domain,
                            false, false,
                            false, false
                        )
                    }
                }

            }
        }
    }
}
