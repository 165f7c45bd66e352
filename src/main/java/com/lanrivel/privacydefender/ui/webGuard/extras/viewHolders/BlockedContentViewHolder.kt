/*
 * Binds one blocked browser endpoint into a list row, showing its query string, its latest visit
 * time fetched through the DAO, and a reason label taken from its rule code. The DAO lookup and
 * both text updates run inside bindTo. The allow and remove buttons launch coroutines on the
 * lifecycle owner found from the row's root view and hand the endpoint's data to the callback.
 */
package com.lanrivel.privacydefender.ui.webGuard.extras.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callback.BlockedContentCallBack
import com.lanrivel.privacydefender.R
import app.dao.BrowserEndPointDao
import app.db.BrowserEndPoint
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import app.firewall.stats.SafeBrowsingLogItem
import app.util.DeviceUtils
import app.utils.AppUtils

class BlockedContentViewHolder(val parent: ViewGroup, private val callBack: BlockedContentCallBack) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_blocked_content, parent, false)
    ) {
    private val urlText = itemView.findViewById<TextView>(R.id.tvUrl)
    private val visitDateText = itemView.findViewById<TextView>(R.id.tvDate)

    private val allowContainer = itemView.findViewById<FrameLayout>(R.id.btnAllowContainer)
    private val reasonText = itemView.findViewById<TextView>(R.id.reason)
    private val removeContainer: FrameLayout = itemView.findViewById(R.id.btnRemoveContainer)
    /**
     * Resolved lazily through Koin, so the DAO is first looked up when bindTo reads it.
     */
    val repository: BrowserEndPointDao by KoinJavaComponent.inject(BrowserEndPointDao::class.java)

    private var boundItem:BrowserEndPoint? = null


    /**
     * Overwritten on every bind; 0 is treated as "no recorded visit" and shows "NA".
     */
    private var visitTime =  0L

    fun bindTo(data: BrowserEndPoint) {
        boundItem = data


        urlText.text = data.queryString
        try {
            // If anything in this block throws, the exception is printed and any texts not yet
            // reached keep the values from the row's previous binding.
            visitTime = repository.findLatestTimeByUrl(data.queryString).toLong()
            if(visitTime != 0L){
                val day = DeviceUtils.formatTimestamp(visitTime, "dd-MM-yyyy")
                val time = DeviceUtils.formatTimestamp(visitTime, "HH:mm:ss")
                visitDateText.text =  AppUtils.toSpanned("Visiting Date: <font COLOR='#F8BE03'>$day</font> and Time: <font COLOR='#F8BE03'>$time</font>")
            }else{
                visitDateText.text = "NA"
            }
            // Unknown rule codes give an empty string, which clears the reason so a recycled row
            // does not keep an older label.
            if(getReasonText(data).isNotEmpty()){
                reasonText.text = AppUtils.toSpanned("Reason: <font COLOR='#F8BE03'>${getReasonText(data)}</font>")
            }else{
                reasonText.text = ""
            }

        }catch (ex:Exception){
            ex.printStackTrace()
        }


        // Listeners are replaced on each bind so they capture the current endpoint; when no
        // lifecycle owner is found, the safe calls skip the click without launching anything.
        allowContainer.setOnClickListener {
            itemView.rootView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // Builds a log item with id 0, the endpoint's query and blocked flag, and 1 as its
                // last field, then requests status 0.
                callBack.updateStatus(
                    SafeBrowsingLogItem(
                        0, data.queryString, data.isBlocked, 1
                    ), 0
                )
            }
        }
        removeContainer.setOnClickListener {
            itemView.rootView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                callBack.removeByQuery(data.queryString)
            }
        }
    }

    // Maps the blocking rule code to its display label
    fun getReasonText(data:BrowserEndPoint):String{
        // For example, blockedByRule 2 gives "Ad"; any code outside 1 to 4 gives "".
        return when(data.blockedByRule){
            3 -> "Adult Content"
            2 -> "Ad"
            1 -> "Malicious"
            4 -> "Phishing"
            else -> ""
        }
    }
}
