/*
 * List row inside a swipe-reveal layout that shows one string and reports taps on it. Each holder
 * is built for one fixed destination. That destination decides whether the check icon is hidden,
 * and it is passed back with the tapped string through the two-argument callback. bind must run
 * before a tap does anything, since it records the shown string and attaches the click listener.
 */
package ui.blocklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import com.lanrivel.privacydefender.R;

import app.utils.AppUtils;

import kotlin.jvm.functions.Function2;

public final class SwipeRevealHolder extends RecyclerView.ViewHolder {

    public final Function2 callback;
    public final SwipeRevealLayout swipeLayout;
    public final String destination;
    public final TextView label;
    public String currentData;

    public SwipeRevealHolder(
            @NonNull ViewGroup parent,
            @NonNull String currentDest,
            @NonNull Function2 callBack
    ) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reveal_list, parent, false));
        destination = currentDest;
        callback = callBack;
        swipeLayout = itemView.findViewById(R.id.swipeLayout);
        label = itemView.findViewById(R.id.label);
    }

    @NonNull
    public SwipeRevealLayout getSwipeLayout() {
        return swipeLayout;
    }

    /**
     * destination is final, so for a given holder this test gives the same result on every bind.
     */
    public void bind(@NonNull String data) {
        // The insecure list shows no check icon
        if ("INSECURE".equals(destination)) {
            AppUtils.hide(itemView.findViewById(R.id.checkIcon));
        }
        currentData = data;
        label.setText(data);
        itemView.setOnClickListener((view) -> handleClick(this, data, view));
    }

    public static void handleClick(
            @NonNull SwipeRevealHolder holder,
            @NonNull String data,
            View view
    ) {
        // The callback receives the string captured at bind time first and the holder's
        // destination second.
        holder.callback.invoke(data, holder.destination);
    }
}
