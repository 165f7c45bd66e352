/*
 * Shows paged blocked sites in BlockedContentViewHolder rows that all share one callback;
 * KeyDiffCallback matches rows by queryString, so two entries with the same query count as one
 * row.
 */
package webguard

import adapters.KeyDiffCallback
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.db.BrowserEndPoint
import callback.BlockedContentCallBack
import com.lanrivel.privacydefender.ui.webGuard.extras.viewHolders.BlockedContentViewHolder

/** Paged rows of the sites that web guard blocked; allow and remove go to the callback. */
class BlockedDomainAdapter(
    private val callBack: BlockedContentCallBack
) : PagingDataAdapter<BrowserEndPoint, BlockedContentViewHolder>(KeyDiffCallback { it.queryString }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BlockedContentViewHolder(parent, callBack)

    override fun onBindViewHolder(holder: BlockedContentViewHolder, position: Int) {
        // A null item, a paging placeholder, leaves the holder unbound.
        getItem(position)?.let { holder.bindTo(it) }
    }
}
