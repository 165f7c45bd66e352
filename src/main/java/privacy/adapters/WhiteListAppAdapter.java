package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.newUI.viewHolder.WhiteListAppViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.AppWhitelistItem;

import t1.l_2;

public final class WhiteListAppAdapter extends l_2 {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    public final le.l_2 callBack;

    /**
     * Rows are identified by getIdentifier(); items sharing an identifier count as one row in b
     * even if their other fields differ.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<AppWhitelistItem> {
        @Override
        public boolean b(AppWhitelistItem oldItem, AppWhitelistItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getIdentifier(), newItem.getIdentifier());
        }

        @Override
        public boolean a(AppWhitelistItem oldItem, AppWhitelistItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public WhiteListAppAdapter(le.l_2 callBack) {
        super(diffCallback, null, null, 6, null);
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // The same callBack instance is given to every holder at creation and never replaced
        // afterwards.
        this.callBack = callBack;
    }

    @Override
    public WhiteListAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new WhiteListAppViewHolder(parent, callBack);
    }

    public void bindItem(WhiteListAppViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppWhitelistItem item = (AppWhitelistItem) G(position);
        // When the item matches null, bind is skipped, so a recycled holder keeps the content it
        // showed before.
        if (Intrinsics.areEqual(item, null)) {
            return;
        }
        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds WhiteListAppViewHolder, ignoring
        // viewType.
        bindItem((WhiteListAppViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
