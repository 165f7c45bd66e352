/*
 * Shows a paged list of BlockedDomainData rows without swipe handling. DiffCallback matches rows
 * by domain and uid together. Each BlockedAppDomainViewHolder is created with the item callback,
 * the payment callback and the viewFor string. The adapter keeps no per-row state of its own: it
 * only stores these three constructor values and passes them to every holder it creates.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.newUI.viewHolder.BlockedAppDomainViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.BlockedDomainData;

import androidx.paging.PagingDataAdapter;

import kotlin.Unit;

public final class BlockedAppDomainAdapter extends PagingDataAdapter<BlockedDomainData, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    public final kotlin.jvm.functions.Function1<BlockedDomainData, Unit> callBack;
    /**
     * Returns a Boolean when called. The adapter stores it and passes it on without calling it.
     */
    public final kotlin.jvm.functions.Function0<Boolean> paymentCallBack;
    /**
     * Given to every holder, so all rows of one adapter receive the same value. Because the field
     * is final, a different value needs a new adapter.
     */
    public final String viewFor;

    public static final class DiffCallback extends DiffUtil.ItemCallback<BlockedDomainData> {
        @Override
        public boolean areItemsTheSame(BlockedDomainData oldItem, BlockedDomainData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Both the domain and the uid must match. The && operator skips the uid test when the
            // domains differ.
            return Intrinsics.areEqual(oldItem.getDomain(), newItem.getDomain()) && oldItem.getUid() == newItem.getUid();
        }

        @Override
        public boolean areContentsTheSame(BlockedDomainData oldItem, BlockedDomainData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public BlockedAppDomainAdapter(String viewFor, kotlin.jvm.functions.Function1<BlockedDomainData, Unit> callBack, kotlin.jvm.functions.Function0<Boolean> paymentCallBack) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(viewFor, "viewFor");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        Intrinsics.checkNotNullParameter(paymentCallBack, "paymentCallBack");
        this.viewFor = viewFor;
        this.callBack = callBack;
        this.paymentCallBack = paymentCallBack;
    }

    @Override
    public BlockedAppDomainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new BlockedAppDomainViewHolder(parent, callBack, paymentCallBack, viewFor);
    }

    public void bindItem(BlockedAppDomainViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BlockedDomainData item = (BlockedDomainData) getItem(position);
        // Placeholder positions that have not loaded come back as null and are left unbound.
        if (Intrinsics.areEqual(item, null)) {
            return;
        }

        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BlockedAppDomainViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
