/*
 * Shows a paged list of AppWhitelistItem rows. DiffCallback treats items with the same identifier
 * as one row and compares their contents with equals. onCreateViewHolder hands the click callback
 * to each WhiteListAppViewHolder, and onBindViewHolder passes the loaded item at a position to
 * that holder.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.newUI.viewHolder.WhiteListAppViewHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.AppWhitelistItem;

import androidx.paging.PagingDataAdapter;

public final class WhiteListAppAdapter extends PagingDataAdapter<AppWhitelistItem, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    /**
     * Receives an AppWhitelistItem. It is stored once and given to every holder, and the adapter
     * never calls it itself.
     */
    public final kotlin.jvm.functions.Function1<AppWhitelistItem, Unit> callBack;

    public static final class DiffCallback extends DiffUtil.ItemCallback<AppWhitelistItem> {
        @Override
        public boolean areItemsTheSame(AppWhitelistItem oldItem, AppWhitelistItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // The identifier alone decides identity. If an item's other fields change, the row is
            // rebound in place instead of being removed and inserted.
            return Intrinsics.areEqual(oldItem.getIdentifier(), newItem.getIdentifier());
        }

        @Override
        public boolean areContentsTheSame(AppWhitelistItem oldItem, AppWhitelistItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public WhiteListAppAdapter(kotlin.jvm.functions.Function1<AppWhitelistItem, Unit> callBack) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.callBack = callBack;
    }

    @Override
    public WhiteListAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new WhiteListAppViewHolder(parent, callBack);
    }

    public void bindItem(WhiteListAppViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppWhitelistItem item = (AppWhitelistItem) getItem(position);
        // A null item is a placeholder that has not loaded, and the row stays unbound until paging
        // delivers it.
        if (Intrinsics.areEqual(item, null)) {
            return;
        }
        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only WhiteListAppViewHolder.
        bindItem((WhiteListAppViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
