/*
 * Shows a paged list of BlockedDomainData rows that use swipe-to-reveal layouts. DiffCallback
 * matches rows by domain and uid together. onCreateViewHolder builds a BlockDomainViewHolder with
 * the callback, and bindItem first registers the holder's swipe layout with viewBinder under the
 * item's domain and then binds the item. There is one viewBinder per adapter, and it keeps each
 * row's open or closed state while holders are recycled.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;

import com.lanrivel.privacydefender.newUI.viewHolder.BlockDomainViewHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.BlockedDomainData;

import androidx.paging.PagingDataAdapter;

public final class BlockDomainAdapter extends PagingDataAdapter<BlockedDomainData, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    public final kotlin.jvm.functions.Function1<BlockedDomainData, Unit> callBack;
    /**
     * ViewBinderHelper remembers each swipe layout's open or closed state by key. A recycled
     * holder therefore shows the state of the item it now displays, not that of its previous item.
     */
    public final ViewBinderHelper viewBinder;

    public static final class DiffCallback extends DiffUtil.ItemCallback<BlockedDomainData> {
        @Override
        public boolean areItemsTheSame(BlockedDomainData oldItem, BlockedDomainData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // The non-short-circuit & evaluates both tests but gives the same result as &&, so the
            // same domain under two different uids counts as two rows.
            return Intrinsics.areEqual(oldItem.getDomain(), newItem.getDomain()) & (oldItem.getUid() == newItem.getUid());
        }

        @Override
        public boolean areContentsTheSame(BlockedDomainData oldItem, BlockedDomainData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public BlockDomainAdapter(kotlin.jvm.functions.Function1<BlockedDomainData, Unit> callBack) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.callBack = callBack;
        this.viewBinder = new ViewBinderHelper();
    }

    @Override
    public BlockDomainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new BlockDomainViewHolder(parent, callBack);
    }

    public void bindItem(BlockDomainViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BlockedDomainData item = (BlockedDomainData) getItem(position);
        if (Intrinsics.areEqual(item, null)) {
            return;
        }

        // The key is the domain alone, so two rows with the same domain but different uids share
        // one stored swipe state.
        viewBinder.bind(holder.getSwipeLayout(), item.getDomain());
        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BlockDomainViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
