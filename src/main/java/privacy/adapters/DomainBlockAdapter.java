/*
 * Shows a paged list of DomainBlockData rows that use swipe layouts. DiffCallback treats equal
 * domains as one row. onCreateViewHolder passes currentDest and the two-string callback to each
 * DomainBlockViewHolder. bindItem stores the swipe layout's state in viewBinder under the domain
 * before binding the item. Because the domain is both the row identity and the swipe key, a row
 * keeps its open or closed state when the list reloads with changed contents.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;

import com.lanrivel.privacydefender.newUI.viewHolder.DomainBlockViewHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.DomainBlockData;

import androidx.paging.PagingDataAdapter;

public final class DomainBlockAdapter extends PagingDataAdapter<DomainBlockData, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    public final kotlin.jvm.functions.Function2<String, String, Unit> callBack;
    /**
     * Fixed at construction and handed to every holder, so all rows in one adapter get the same
     * value.
     */
    public final String currentDest;
    public final ViewBinderHelper viewBinder;

    public static final class DiffCallback extends DiffUtil.ItemCallback<DomainBlockData> {
        @Override
        public boolean areItemsTheSame(DomainBlockData oldItem, DomainBlockData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getDomain(), newItem.getDomain());
        }

        @Override
        public boolean areContentsTheSame(DomainBlockData oldItem, DomainBlockData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents are compared with equals. When equals returns false for an item with the
            // same domain, the row is rebound in place.
            return Intrinsics.areEqual(newItem, oldItem);
        }
    }

    public DomainBlockAdapter(String currentDest, kotlin.jvm.functions.Function2<String, String, Unit> callBack) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(currentDest, "currentDest");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.currentDest = currentDest;
        this.callBack = callBack;
        this.viewBinder = new ViewBinderHelper();
    }

    @Override
    public DomainBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new DomainBlockViewHolder(parent, currentDest, callBack);
    }

    public void bindItem(DomainBlockViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DomainBlockData item = (DomainBlockData) getItem(position);
        if (Intrinsics.areEqual(item, null)) {
            return;
        }

        // This must run on every bind, not only when the holder is created. A recycled holder may
        // now show a different domain, and its layout has to take that domain's stored state.
        viewBinder.bind(holder.getSwipeLayout(), item.getDomain());

        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DomainBlockViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
