/*
 * Shows a paged list of AppDataUsage rows in a RecyclerView. Paging supplies the items, and
 * DiffCallback matches them by uid and compares their contents with equals. onCreateViewHolder
 * builds each AppDataUsageViewHolder around the liveDuration given to the constructor, and
 * onBindViewHolder hands the item at a position to that holder. Every holder receives the same
 * liveDuration object, so a value posted to it reaches all rows at once.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.newUI.viewHolder.AppDataUsageViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.AppDataUsage;

import androidx.paging.PagingDataAdapter;

public final class AppDataUsageAdapter extends PagingDataAdapter<AppDataUsage, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    /**
     * Rows are matched by uid alone, so an app whose usage numbers change stays the same row and
     * is rebound in place rather than removed and inserted.
     */
    public static final DiffCallback diffCallback = new DiffCallback();
    public final MutableLiveData liveDuration;
    /**
     * Holds only the holder created most recently, because each call to onCreateViewHolder
     * overwrites it.
     */
    public AppDataUsageViewHolder viewHolder;

    public static final class DiffCallback extends DiffUtil.ItemCallback<AppDataUsage> {
        @Override
        public boolean areItemsTheSame(AppDataUsage oldItem, AppDataUsage newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getUid() == newItem.getUid();
        }

        @Override
        public boolean areContentsTheSame(AppDataUsage oldItem, AppDataUsage newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public AppDataUsageAdapter(MutableLiveData liveDuration) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(liveDuration, "liveDuration");
        this.liveDuration = liveDuration;
    }

    @Override
    public AppDataUsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AppDataUsageViewHolder appDataUsageViewHolder = new AppDataUsageViewHolder(parent, liveDuration);
        this.viewHolder = appDataUsageViewHolder;
        Intrinsics.checkNotNull(appDataUsageViewHolder);
        return appDataUsageViewHolder;
    }

    public void bindItem(AppDataUsageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppDataUsage item = (AppDataUsage) getItem(position);
        // getItem returns null for a placeholder position that paging has not loaded yet, and such
        // a row is left unbound.
        if (Intrinsics.areEqual(item, null)) {
            return;
        }
        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates this one holder type for every view
        // type.
        bindItem((AppDataUsageViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
