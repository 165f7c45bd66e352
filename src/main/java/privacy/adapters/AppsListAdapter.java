package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.newUI.viewHolder.AppsListViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.QueryCountData;

import t1.l_2;

public final class AppsListAdapter extends l_2 {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    public final le.l_2 callBack;

    /**
     * Rows are identified by name alone, so two entries with one name count as the same row in b.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<QueryCountData> {
        @Override
        public boolean b(QueryCountData oldItem, QueryCountData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
        }

        @Override
        public boolean a(QueryCountData oldItem, QueryCountData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public AppsListAdapter(le.l_2 callBack) {
        super(diffCallback, null, null, 6, null);
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // One callBack instance serves every holder; it is passed in at creation and never
        // replaced.
        this.callBack = callBack;
    }

    public void bindItem(AppsListViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        QueryCountData item = (QueryCountData) G(position);
        // When the item matches null, bind is skipped and a recycled holder keeps its earlier
        // content.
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
        // The cast holds because onCreateViewHolder only ever returns AppsListViewHolder, whatever
        // the viewType.
        bindItem((AppsListViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
