/*
 * Shows a paged list of plain strings that use swipe layouts. DiffCallback compares strings by
 * value for both identity and contents. onCreateViewHolder builds a SwipeRevealHolder with
 * currentDest and the two-string callback, and bindItem stores the swipe state under the string
 * itself before binding it.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;

import ui.blocklist.SwipeRevealHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.paging.PagingDataAdapter;

public final class StringListAdapter extends PagingDataAdapter<String, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    public final kotlin.jvm.functions.Function2<String, String, Unit> callBack;
    public final String currentDest;
    public final ViewBinderHelper viewBinder;

    public static final class DiffCallback extends DiffUtil.ItemCallback<String> {
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity and contents use the same test, so an edited string never counts as a
            // changed row: the old value is removed and the new one inserted.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // DiffUtil calls this only after areItemsTheSame returned true for the pair, and this
            // method applies that same test, so it always returns true.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public StringListAdapter(String currentDest, kotlin.jvm.functions.Function2<String, String, Unit> callBack) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(currentDest, "currentDest");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.currentDest = currentDest;
        this.callBack = callBack;
        this.viewBinder = new ViewBinderHelper();
    }

    @Override
    public SwipeRevealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new SwipeRevealHolder(parent, currentDest, callBack);
    }

    public void bindItem(SwipeRevealHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String item = (String) getItem(position);
        // A null here is a placeholder that paging has not loaded yet.
        if (Intrinsics.areEqual(item, null)) {
            return;
        }

        // The string is the swipe key, so duplicate strings in one list share a single open or
        // closed state.
        viewBinder.bind(holder.getSwipeLayout(), item);

        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SwipeRevealHolder) holder, position);
    }

    public static final class Companion {
    }
}
