/*
 * Shows a paged list of AppInfo rows. DiffCallback matches rows by package name and compares their
 * contents with equals. Each AppInfoViewHolder is created with the sensor string and the callback
 * given to the constructor. The adapter extends PagingDataAdapter without type arguments, so
 * getItem returns a plain object that bindItem casts to AppInfo before passing it to the holder's
 * toBind.
 */
package privacy.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.newUI.viewHolder.AppInfoViewHolder;

import app.db.AppInfo;

import kotlin.jvm.internal.Intrinsics;

import androidx.paging.PagingDataAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppInfoAdapter extends PagingDataAdapter {
    public static final Companion Companion = new Companion();
    public static final DiffCallback diffCallback = new DiffCallback();
    /**
     * Called with an AppInfo and a String. The adapter only passes it to each holder and never
     * calls it itself.
     */
    public final Function2<? super AppInfo, ? super String, Unit> callBack;
    public final String sensor;

    public static final class DiffCallback extends DiffUtil.ItemCallback<AppInfo> {
        @Override
        public boolean areItemsTheSame(AppInfo oldItem, AppInfo newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Two AppInfo objects with the same package name count as one row even if other fields
            // differ, and areContentsTheSame then decides whether that row is rebound.
            return Intrinsics.areEqual(oldItem.getPackageName(), newItem.getPackageName());
        }

        @Override
        public boolean areContentsTheSame(AppInfo oldItem, AppInfo newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public AppInfoAdapter(String sensor, Function2<? super AppInfo, ? super String, Unit> callBack) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(sensor, "sensor");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.sensor = sensor;
        this.callBack = callBack;
    }

    @Override
    public AppInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new AppInfoViewHolder(parent, sensor, callBack);
    }

    public void bindItem(AppInfoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppInfo item = (AppInfo) getItem(position);
        // A null from getItem marks a placeholder that paging has not loaded yet, and such a row
        // is skipped.
        if (Intrinsics.areEqual(item, null)) {
            return;
        }
        holder.toBind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only AppInfoViewHolder is created by onCreateViewHolder, so this cast holds for every
        // row.
        bindItem((AppInfoViewHolder) holder, position);
    }

    public static final class Companion {
    }
}
