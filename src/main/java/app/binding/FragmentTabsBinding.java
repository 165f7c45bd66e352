/*
 * Holds references to a tabbed screen's views: two radio buttons in a radio group, a tab layout, a
 * RecyclerView, a footer text and three included sub-layouts, each wrapped in its own binding.
 * inflate creates the layout detached, optionally adds it to the parent and calls bind. bind looks
 * children up in a fixed order; an included sub-layout is found as a plain View and passed
 * straight to its own bind before the next lookup. A missing view ends the chain with a
 * NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class FragmentTabsBinding {
    public final LinearLayoutCompat root;

    /**
     * Nested binding objects rather than raw views; their own fields reach into the included
     * layouts.
     */
    public final ShortcutCardBinding includedHeader;

    public final RadioButton firstRadio;

    public final CardStatsBinding includedPanel;

    public final RadioButton secondRadio;

    public final ItemHeaderBinding includedToolbar;

    public final RadioGroup radioGroup;

    public final TabLayout tabs;

    public final RecyclerView list;

    public final TextView footerText;

    public FragmentTabsBinding(LinearLayoutCompat root, ShortcutCardBinding includedHeader,
            RadioButton firstRadio, CardStatsBinding includedPanel, RadioButton secondRadio,
            ItemHeaderBinding includedToolbar, RadioGroup radioGroup, TabLayout tabs,
            RecyclerView list, TextView footerText) {
        this.root = root;
        this.includedHeader = includedHeader;
        this.firstRadio = firstRadio;
        this.includedPanel = includedPanel;
        this.secondRadio = secondRadio;
        this.includedToolbar = includedToolbar;
        this.radioGroup = radioGroup;
        this.tabs = tabs;
        this.list = list;
        this.footerText = footerText;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static FragmentTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTabsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; attachToParent true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(2131558489, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTabsBinding bind(View rootView) {
        int id = 2131361963;
        // An include root is not cast; only its presence is checked here, and its contents are
        // checked by the nested bind call.
        View includedHeader = ViewBindings.findChildViewById(rootView, id);
        if (includedHeader != null) {
            // ShortcutCardBinding.bind throws its own NullPointerException if the include lacks
            // its children, so callers then see that error rather than the one at the end of this
            // method.
            ShortcutCardBinding includedHeaderBinding = ShortcutCardBinding.bind(includedHeader);
            id = 2131361996;
            RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (firstRadio != null) {
                id = 2131362031;
                View includedPanel = ViewBindings.findChildViewById(rootView, id);
                if (includedPanel != null) {
                    CardStatsBinding includedPanelBinding = CardStatsBinding.bind(includedPanel);
                    id = 2131362302;
                    RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                    if (secondRadio != null) {
                        id = 2131362542;
                        View includedToolbar = ViewBindings.findChildViewById(rootView, id);
                        if (includedToolbar != null) {
                            ItemHeaderBinding includedToolbarBinding = ItemHeaderBinding.bind(includedToolbar);
                            id = 2131362672;
                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                            if (radioGroup != null) {
                                id = 2131362913;
                                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                if (tabs != null) {
                                    id = 2131362979;
                                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (list != null) {
                                        id = 2131362985;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (footerText != null) {
                                            // The root is cast to LinearLayoutCompat; another root
                                            // type throws ClassCastException.
                                            return new FragmentTabsBinding((LinearLayoutCompat) rootView, includedHeaderBinding,
                                                    firstRadio, includedPanelBinding, secondRadio,
                                                    includedToolbarBinding, radioGroup, tabs, list, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id assigned before the failed lookup, so the message names the first
        // missing view or include.
        String resourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
