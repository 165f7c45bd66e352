/*
 * Shows paged web guard log entries in WebGuardLogViewHolder rows that all share one callback;
 * KeyDiffCallback matches rows by url, so each url keeps its row across updates.
 */
package webguard

import adapters.KeyDiffCallback
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.firewall.stats.SafeBrowsingLogItem
import callback.BlockedContentCallBack
import com.lanrivel.privacydefender.ui.webGuard.extras.viewHolders.WebGuardLogViewHolder

/** Paged rows of the sites visited in a browser that web guard watches, one per url with its visits; a new status and removal go to the callback. */
class PagingDataCollector(
    private val callBack: BlockedContentCallBack
) : PagingDataAdapter<SafeBrowsingLogItem, WebGuardLogViewHolder>(KeyDiffCallback { it.url }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WebGuardLogViewHolder(parent, callBack)

    override fun onBindViewHolder(holder: WebGuardLogViewHolder, position: Int) {
        // Null placeholders are not bound, and the holder keeps what it last showed.
        getItem(position)?.let { holder.bindTo(it) }
    }
}
