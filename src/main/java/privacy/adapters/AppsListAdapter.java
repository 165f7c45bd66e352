/*
 * Shows a paged list of QueryCountData rows. DiffCallback treats items with equal names as one row
 * and uses equals to decide whether that row is rebound. onCreateViewHolder wraps each row in an
 * AppsListViewHolder that receives the click callback, and onBindViewHolder passes the loaded item
 * to it.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.newUI.viewHolder.AppsListViewHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.QueryCountData;

import androidx.paging.PagingDataAdapter;

public final class AppsListAdapter extends PagingDataAdapter<QueryCountData, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    /**
     * Takes the QueryCountData of a row. It is handed to each holder at creation and is not called
     * here.
     */
    public final kotlin.jvm.functions.Function1<QueryCountData, Unit> callBack;

    public static final class DiffCallback extends DiffUtil.ItemCallback<QueryCountData> {
        @Override
        public boolean areItemsTheSame(QueryCountData oldItem, QueryCountData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the name alone, so when a row's count changes, the change is reported
            // against the same row and the row is rebound.
            return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
        }

        @Override
        public boolean areContentsTheSame(QueryCountData oldItem, QueryCountData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public AppsListAdapter(kotlin.jvm.functions.Function1<QueryCountData, Unit> callBack) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.callBack = callBack;
    }

    public void bindItem(AppsListViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        QueryCountData item = (QueryCountData) getItem(position);
        // Placeholders arrive as null from getItem and leave the row unbound until paging fills
        // it.
        if (Intrinsics.areEqual(item, null)) {
            return;
        }
        holder.bind(item);
    }

    @Override
    public AppsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new AppsListViewHolder(parent, callBack);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast to AppsListViewHolder holds because it is the only type onCreateViewHolder
        // returns.
        bindItem((AppsListViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
