/*
 * Shows a paged list of BlockedDomainData for one app. The uid given to the constructor is passed
 * with every item to PerAppViewHolder.bind, and DiffCallback matches rows by domain and uid
 * together. Each holder is created with three callbacks: one taking an item and a no-argument
 * function, one returning a Boolean, and one taking seven values. The adapter never calls these
 * callbacks itself; it hands the same instances to every holder.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.newUI.viewHolder.PerAppViewHolder;

import kotlin.jvm.functions.Function7;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.firewall.stats.BlockedDomainData;

import androidx.paging.PagingDataAdapter;

public final class PerAppAdapter extends PagingDataAdapter<BlockedDomainData, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    public final kotlin.jvm.functions.Function2<BlockedDomainData, kotlin.jvm.functions.Function0<Unit>, Unit> callBack;
    public final kotlin.jvm.functions.Function0<Boolean> paymentCallBack;
    /**
     * Takes four Booleans, a String, an Integer and a Boolean, in that order. PerAppViewHolder
     * receives this exact type, so changing the signature means changing that holder as well.
     */
    public final Function7<Boolean, Boolean, Boolean, Boolean, String, Integer, Boolean, Unit> removeRulesCallBack;
    /**
     * Every row is bound with this value, whatever uid its own item carries.
     */
    public final int uid;

    public static final class DiffCallback extends DiffUtil.ItemCallback<BlockedDomainData> {
        @Override
        public boolean areItemsTheSame(BlockedDomainData oldItem, BlockedDomainData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // The & operator evaluates both tests, and a row matches only when the domain and the
            // uid are both equal.
            return Intrinsics.areEqual(oldItem.getDomain(), newItem.getDomain()) & (oldItem.getUid() == newItem.getUid());
        }

        @Override
        public boolean areContentsTheSame(BlockedDomainData oldItem, BlockedDomainData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    /**
     * uid is an int and so needs no null check, unlike the three function arguments.
     */
    public PerAppAdapter(int uid, kotlin.jvm.functions.Function2<BlockedDomainData, kotlin.jvm.functions.Function0<Unit>, Unit> function, kotlin.jvm.functions.Function0<Boolean> getPaymentStatus, Function7<Boolean, Boolean, Boolean, Boolean, String, Integer, Boolean, Unit> removeRulesFromDb) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(function, "function");
        Intrinsics.checkNotNullParameter(getPaymentStatus, "getPaymentStatus");
        Intrinsics.checkNotNullParameter(removeRulesFromDb, "removeRulesFromDb");
        this.uid = uid;
        this.callBack = function;
        this.paymentCallBack = getPaymentStatus;
        this.removeRulesCallBack = removeRulesFromDb;
    }

    @Override
    public PerAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new PerAppViewHolder(parent, callBack, paymentCallBack, removeRulesCallBack);
    }

    public void bindItem(PerAppViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BlockedDomainData item = (BlockedDomainData) getItem(position);
        // getItem gives null for a placeholder that has not loaded, so such a row is never bound
        // with the uid.
        if (Intrinsics.areEqual(item, null)) {
            return;
        }
        holder.bind(item, uid);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PerAppViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
