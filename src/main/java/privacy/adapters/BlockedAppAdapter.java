package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;

import com.lanrivel.privacydefender.newUI.viewHolder.BlockedAppViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.AppNameAndUid;

import t1.l_2;

public final class BlockedAppAdapter extends l_2 {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    public final le.p_2 callBack;
    public final ViewBinderHelper viewBinder;

    /**
     * Rows are identified by uid alone; a receives the whole items, passed here in reverse order.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<AppNameAndUid> {
        @Override
        public boolean b(AppNameAndUid oldItem, AppNameAndUid newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getUid() == newItem.getUid();
        }

        @Override
        public boolean a(AppNameAndUid oldItem, AppNameAndUid newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(newItem, oldItem);
        }
    }

    /**
     * The parameter is named clickCallBack but stored as callBack, which every holder receives at
     * creation.
     */
    public BlockedAppAdapter(le.p_2 clickCallBack) {
        super(diffCallback, null, null, 6, null);
        Intrinsics.checkNotNullParameter(clickCallBack, "clickCallBack");
        this.callBack = clickCallBack;
        // One helper per adapter keeps each row's swipe state, keyed by the string passed to bind.
        this.viewBinder = new ViewBinderHelper();
    }

    @Override
    public BlockedAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new BlockedAppViewHolder(parent, callBack);
    }

    public void bindItem(BlockedAppViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppNameAndUid item = (AppNameAndUid) G(position);
        if (Intrinsics.areEqual(item, null)) {
            return;
        }

        // The swipe key is the uid as text, e.g. uid 10123 gives "10123", matching the row
        // identity used in b.
        this.viewBinder.bind(holder.getSwipeLayout(), String.valueOf(item.getUid()));
        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds BlockedAppViewHolder.
        bindItem((BlockedAppViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
