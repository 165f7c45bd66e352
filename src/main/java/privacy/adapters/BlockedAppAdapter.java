/*
 * Shows a paged list of AppNameAndUid rows that use swipe layouts. DiffCallback matches rows by
 * uid and compares their contents with equals. onCreateViewHolder builds a BlockedAppViewHolder
 * with the two-argument click callback, and bindItem restores the row's swipe state from
 * viewBinder before binding the item. The single ViewBinderHelper is created in the constructor,
 * so swipe state survives recycling within one adapter but starts empty in a new one.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;

import com.lanrivel.privacydefender.newUI.viewHolder.BlockedAppViewHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.AppNameAndUid;

import androidx.paging.PagingDataAdapter;

public final class BlockedAppAdapter extends PagingDataAdapter<AppNameAndUid, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    /**
     * Receives an AppNameAndUid and a String. It is stored from the constructor's clickCallBack
     * argument and passed unchanged to every holder.
     */
    public final kotlin.jvm.functions.Function2<AppNameAndUid, String, Unit> callBack;
    public final ViewBinderHelper viewBinder;

    public static final class DiffCallback extends DiffUtil.ItemCallback<AppNameAndUid> {
        @Override
        public boolean areItemsTheSame(AppNameAndUid oldItem, AppNameAndUid newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getUid() == newItem.getUid();
        }

        @Override
        public boolean areContentsTheSame(AppNameAndUid oldItem, AppNameAndUid newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(newItem, oldItem);
        }
    }

    public BlockedAppAdapter(kotlin.jvm.functions.Function2<AppNameAndUid, String, Unit> clickCallBack) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(clickCallBack, "clickCallBack");
        this.callBack = clickCallBack;
        this.viewBinder = new ViewBinderHelper();
    }

    @Override
    public BlockedAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new BlockedAppViewHolder(parent, callBack);
    }

    public void bindItem(BlockedAppViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppNameAndUid item = (AppNameAndUid) getItem(position);
        // A null item is a placeholder that has not loaded yet. Returning early here also leaves
        // viewBinder untouched for that holder.
        if (Intrinsics.areEqual(item, null)) {
            return;
        }

        // The swipe key is the uid as decimal text, so uid 10123 is stored under "10123" and each
        // app keeps its own open or closed state.
        this.viewBinder.bind(holder.getSwipeLayout(), String.valueOf(item.getUid()));
        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BlockedAppViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
