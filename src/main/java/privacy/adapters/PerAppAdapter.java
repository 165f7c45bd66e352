package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.newUI.viewHolder.PerAppViewHolder;

import app.functions.u_2;

import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.BlockedDomainData;

import t1.l_2;

public final class PerAppAdapter extends l_2 {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    public final le.p_2 callBack;
    public final le.a_2 paymentCallBack;
    public final u_2 removeRulesCallBack;
    public final int uid;

    /**
     * A row is identified by domain plus uid. The non-short-circuit & always calls both getters;
     * the result equals that of &&.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<BlockedDomainData> {
        @Override
        public boolean b(BlockedDomainData oldItem, BlockedDomainData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getDomain(), newItem.getDomain()) & (oldItem.getUid() == newItem.getUid());
        }

        @Override
        public boolean a(BlockedDomainData oldItem, BlockedDomainData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    /**
     * The parameters are stored under other names: function becomes callBack, getPaymentStatus
     * becomes paymentCallBack, and removeRulesFromDb becomes removeRulesCallBack.
     */
    public PerAppAdapter(int uid, le.p_2 function, le.a_2 getPaymentStatus, u_2 removeRulesFromDb) {
        super(diffCallback, null, null, 6, null);
        Intrinsics.checkNotNullParameter(function, "function");
        Intrinsics.checkNotNullParameter(getPaymentStatus, "getPaymentStatus");
        Intrinsics.checkNotNullParameter(removeRulesFromDb, "removeRulesFromDb");
        // uid is a primitive, so it needs no check; it is fixed for the adapter and passed with
        // every bind.
        this.uid = uid;
        this.callBack = function;
        this.paymentCallBack = getPaymentStatus;
        this.removeRulesCallBack = removeRulesFromDb;
    }

    @Override
    public PerAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // All three callbacks go to each holder at creation; uid is not given here, only later in
        // bind.
        return new PerAppViewHolder(parent, callBack, paymentCallBack, removeRulesCallBack);
    }

    public void bindItem(PerAppViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BlockedDomainData item = (BlockedDomainData) G(position);
        if (Intrinsics.areEqual(item, null)) {
            return;
        }
        // The adapter's own uid is passed, not the item's; each row is bound against the uid given
        // at construction.
        holder.bind(item, uid);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PerAppViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
