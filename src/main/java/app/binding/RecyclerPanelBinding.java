/*
 * Binds a LinearLayout-rooted panel holding three nested bindings (ShortcutCardBinding,
 * TwoTextRowBinding, PanelBinding), an inner LinearLayout, two TextViews and a RecyclerView.
 * inflate builds the tree and hands it to bind. bind resolves the seven children in a fixed order
 * and builds each nested binding as soon as its view is found. It throws, naming the first ID it
 * cannot locate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding {
    public final LinearLayout noVirusFound;
    public final PanelBinding progress;
    public final RecyclerView recyclerViewScanIssuesList;
    public final LinearLayout rootView;
    public final ShortcutCardBinding header;
    public final TextView footer;
    public final TextView title;
    public final TwoTextRowBinding panel;

    /**
     * The LinearLayout parameter content is stored in noVirusFound and recyclerView in
     * recyclerViewScanIssuesList; the other parameters keep their names.
     */
    public RecyclerPanelBinding(LinearLayout rootView, ShortcutCardBinding header, TwoTextRowBinding panel, PanelBinding progress, LinearLayout content, TextView title, RecyclerView recyclerView, TextView footer) {
        this.rootView = rootView;
        this.header = header;
        this.panel = panel;
        this.progress = progress;
        this.noVirusFound = content;
        this.title = title;
        this.recyclerViewScanIssuesList = recyclerView;
        this.footer = footer;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Creates the view with no parent, unattached.
     */
    public static RecyclerPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach false makes inflate return the new root; attachToParent true then adds it to
        // viewGroup, which must not be null.
        View inflate = inflater.inflate(2131558495, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RecyclerPanelBinding bind(View rootView) {
        // i tracks the ID being searched, so if the TextView under 2131362550 is missing, i is
        // 2131362550 at the throw.
        int i = 2131361986;
        View headerView = ViewBindings.findChildViewById(rootView, 2131361986);
        if (headerView != null) {
            ShortcutCardBinding header = ShortcutCardBinding.bind(headerView);
            i = 2131362140;
            View panelView = ViewBindings.findChildViewById(rootView, 2131362140);
            if (panelView != null) {
                // Nested bindings run their own lookups here; a view missing inside them throws
                // from their bind before this method goes on.
                TwoTextRowBinding panel = TwoTextRowBinding.bind(panelView);
                i = 2131362390;
                View progressView = ViewBindings.findChildViewById(rootView, 2131362390);
                if (progressView != null) {
                    PanelBinding progress = PanelBinding.bind(progressView);
                    i = 2131362544;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362544);
                    if (linearLayout != null) {
                        i = 2131362550;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131362550);
                        if (textView != null) {
                            i = 2131362684;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362684);
                            if (recyclerView != null) {
                                i = 2131362915;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362915);
                                if (textView2 != null) {
                                    // Reached only when all seven lookups succeeded; rootView must
                                    // be a LinearLayout.
                                    return new RecyclerPanelBinding((LinearLayout) rootView, header, panel, progress, linearLayout, textView, recyclerView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // All null branches fall through to this throw, whose message carries the resource name of
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
