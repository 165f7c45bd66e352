/*
 * Binds a tab list layout whose LinearLayout root holds an icon, a TabLayout, a title and a
 * RecyclerView. inflate creates the view tree and passes it to bind. bind checks the four children
 * in order and throws for the first one not found, so a binding it returns has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lanrivel.privacydefender.R;

public final class TabListBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    public TabListBinding(LinearLayout root, ImageView icon, TabLayout tabs, TextView title, RecyclerView list) {
        this.root = root;
        this.icon = icon;
        this.tabs = tabs;
        this.title = title;
        this.list = list;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params. It must be non-null when attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.tab_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabListBinding bind(@NonNull View rootView) {
        int i = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            i = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
            if (tabs != null) {
                i = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    i = R.id.list;
                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
                    if (list != null) {
                        // The root is cast to LinearLayout only after all four children are found;
                        // a root of another type throws ClassCastException.
                        return new TabListBinding((LinearLayout) rootView, icon, tabs, title, list);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

}
