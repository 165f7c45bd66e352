/*
 * Row for a list of blocked domains. The constructor inflates the item layout, looks up its views
 * and keeps two callbacks from the caller. bind must run for each item before clicks do anything,
 * because that is where the listeners are attached. It shows the item's domain, sends add and
 * clear taps to the matching callback with the bound BlockedItem, and makes the toggle row expand
 * or collapse the extended section.
 */
package ui.blocklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.privacydefender.R;

import app.firewall.stats.BlockedItem;

import app.utils.AppUtils;

import kotlin.jvm.functions.Function1;

public final class BlockListHolder extends RecyclerView.ViewHolder {

    public final Function1 addToBlockCallback;
    public final Function1 clearCallback;
    public final Button addToBlockButton;
    public final ConstraintLayout extendedView;
    public final Button clearButton;
    public final ConstraintLayout toggleRow;
    public final TextView titleText;

    public BlockListHolder(
            @NonNull ViewGroup parent,
            @NonNull Function1 addToBlockBtn,
            @NonNull Function1 clearBtn
    ) {
        // Inflating with attachToRoot false leaves RecyclerView to attach the row itself, while
        // parent still supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.top10wifi_item, parent, false
        ));
        addToBlockCallback = addToBlockBtn;
        clearCallback = clearBtn;
        addToBlockButton = itemView.findViewById(R.id.addToBlockButton);
        extendedView = itemView.findViewById(R.id.extendedView);
        clearButton = itemView.findViewById(R.id.clearButton);
        toggleRow = itemView.findViewById(R.id.topCountries);
        titleText = itemView.findViewById(R.id.label);
    }

    public void bind(@NonNull BlockedItem data) {
        titleText.setText(data.getDomain());
        // Listeners are replaced on every bind, so a recycled row reports the item it now shows
        // rather than an earlier one.
        addToBlockButton.setOnClickListener(v -> onAddToBlockClick(this, data, v));
        clearButton.setOnClickListener(v -> onClearClick(this, data, v));
        toggleRow.setOnClickListener(v -> onToggleClick(this, v));
    }

    public static void onAddToBlockClick(
            @NonNull BlockListHolder holder,
            @NonNull BlockedItem data,
            @SuppressWarnings("unused") View view
    ) {
        holder.addToBlockCallback.invoke(data);
    }

    public static void onClearClick(
            @NonNull BlockListHolder holder,
            @NonNull BlockedItem data,
            @SuppressWarnings("unused") View view
    ) {
        holder.clearCallback.invoke(data);
    }

    public static void onToggleClick(
            @NonNull BlockListHolder holder,
            @SuppressWarnings("unused") View view
    ) {
        // Any state other than VISIBLE, whether INVISIBLE or GONE, counts as collapsed, so the
        // next tap calls AppUtils.show.
        boolean isVisible = holder.extendedView.getVisibility() == View.VISIBLE;
        if (isVisible) {
            AppUtils.hide(holder.extendedView);
        } else {
            AppUtils.show(holder.extendedView);
        }
    }
}
