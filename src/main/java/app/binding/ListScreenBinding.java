/*
 * Collects the widgets of one layout under a LinearLayoutCompat root: a RecyclerView, a
 * SwipeRefreshLayout, a SwitchCompat, two TextViews and five nested bindings (PreviewCardBinding,
 * CardCompactBinding, CardTextBinding2, ItemInfoBinding, ItemHeaderBinding). inflate creates the
 * tree and hands it to bind. bind resolves the ten children in a fixed order and either returns
 * the full binding or throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding {
    public final CardCompactBinding first;
    public final ItemHeaderBinding emptyState;
    public final TextView emptyText;
    public final PreviewCardBinding header;
    public final RecyclerView recyclerView;
    public final LinearLayoutCompat root;
    public final SwipeRefreshLayout refresh;
    public final TextView surveillanceTitle;
    public final SwitchCompat instanceBlocking;
    public final ItemInfoBinding third;
    public final CardTextBinding2 second;

    /**
     * Several parameters go to fields under other names: toggle to instanceBlocking, item to
     * emptyState, swipeRefresh to refresh and title to surveillanceTitle.
     */
    public ListScreenBinding(LinearLayoutCompat root, PreviewCardBinding header, TextView emptyText, RecyclerView recyclerView, SwitchCompat toggle, CardCompactBinding first, CardTextBinding2 second, ItemInfoBinding third, ItemHeaderBinding item, SwipeRefreshLayout swipeRefresh, TextView title) {
        this.root = root;
        this.header = header;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.instanceBlocking = toggle;
        this.first = first;
        this.second = second;
        this.third = third;
        this.emptyState = item;
        this.refresh = swipeRefresh;
        this.surveillanceTitle = title;
    }

    public LinearLayoutCompat getRoot() {
        return this.root;
    }

    /**
     * Creates the view with no parent, unattached.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach false makes inflate return the new root rather than viewGroup; when
        // attachToParent is set the view is added afterwards, which needs a non-null viewGroup.
        View inflate = inflater.inflate(2131558494, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ListScreenBinding bind(View rootView) {
        // i is updated before each lookup so the final exception reports the view that was
        // actually missing; if recyclerView is absent, i is 2131362360 when the throw runs.
        int i = 2131361963;
        View headerView = ViewBindings.findChildViewById(rootView, 2131361963);
        if (headerView != null) {
            // The nested bind runs immediately, so a view missing inside the header layout throws
            // from PreviewCardBinding.bind with its own ID before emptyText is searched.
            PreviewCardBinding header = PreviewCardBinding.bind(headerView);
            i = 2131361993;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, 2131361993);
            if (emptyText != null) {
                i = 2131362360;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362360);
                if (recyclerView != null) {
                    i = 2131362368;
                    SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131362368);
                    if (toggle != null) {
                        i = 2131362419;
                        View firstView = ViewBindings.findChildViewById(rootView, 2131362419);
                        if (firstView != null) {
                            CardCompactBinding first = CardCompactBinding.bind(firstView);
                            i = 2131362421;
                            View secondView = ViewBindings.findChildViewById(rootView, 2131362421);
                            if (secondView != null) {
                                CardTextBinding2 second = CardTextBinding2.bind(secondView);
                                i = 2131362423;
                                View thirdView = ViewBindings.findChildViewById(rootView, 2131362423);
                                if (thirdView != null) {
                                    ItemInfoBinding third = ItemInfoBinding.bind(thirdView);
                                    i = 2131362543;
                                    View itemView = ViewBindings.findChildViewById(rootView, 2131362543);
                                    if (itemView != null) {
                                        // ItemHeaderBinding.bind casts itemView to LinearLayout,
                                        // so this child must be one.
                                        ItemHeaderBinding item = ItemHeaderBinding.bind(itemView);
                                        i = 2131362685;
                                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, 2131362685);
                                        if (swipeRefresh != null) {
                                            i = 2131362814;
                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131362814);
                                            if (title != null) {
                                                // Reached only when every lookup found a view; the
                                                // root must be a LinearLayoutCompat.
                                                return new ListScreenBinding((LinearLayoutCompat) rootView, header, emptyText, recyclerView, toggle, first, second, third, item, swipeRefresh, title);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null result falls through to this single throw; getResourceName converts i to a
        // readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
