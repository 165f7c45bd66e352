/*
 * Binds the main drawer layout: a DrawerLayout root holding a navigation view, a progress bar, a
 * title, an icon and a container, plus two included sub-layouts that get their own bindings.
 * inflate creates the view tree and passes it to bind. bind checks each required view in turn and
 * throws on the first gap, so a binding it returns has every field non-null. getRoot returns the
 * DrawerLayout, which the drawer field also holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.lanrivel.privacydefender.R;

public final class MainDrawerBinding {

    @NonNull
    public final DrawerLayout drawerRoot;

    @NonNull
    public final AppBarHeaderBinding includeHeader;

    @NonNull
    public final ProfileScrollBinding includeNavContent;

    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    public MainDrawerBinding(DrawerLayout drawerRoot, AppBarHeaderBinding includeHeader, ProfileScrollBinding includeNavContent, DrawerLayout drawer, LinearLayout container, ImageView icon, NavigationView navView, ProgressBar progressBar, TextView titleText) {
        this.drawerRoot = drawerRoot;
        this.includeHeader = includeHeader;
        this.includeNavContent = includeNavContent;
        this.drawer = drawer;
        this.container = container;
        this.icon = icon;
        this.navView = navView;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return drawerRoot;
    }

    @NonNull
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and the caller
        // must add it to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it; attaching is
        // done by hand below. Calling with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.main_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainDrawerBinding bind(@NonNull View rootView) {
        int i = R.id.include_header;
        View includeHeader = ViewBindings.findChildViewById(rootView, R.id.include_header);
        if (includeHeader != null) {
            // The included layout is bound as soon as it is found. If AppBarHeaderBinding.bind
            // throws for a view missing inside it, that exception propagates and none of the
            // checks after it run.
            AppBarHeaderBinding header = AppBarHeaderBinding.bind(includeHeader);
            i = R.id.include_nav_content;
            View includeNavContent = ViewBindings.findChildViewById(rootView, R.id.include_nav_content);
            if (includeNavContent != null) {
                ProfileScrollBinding navContent = ProfileScrollBinding.bind(includeNavContent);
                // The root is cast rather than searched for, so a root that is not a DrawerLayout
                // throws ClassCastException. Its id is not checked, and i stays at
                // include_nav_content at this point.
                DrawerLayout drawer = (DrawerLayout) rootView;
                i = R.id.drawer_container;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.drawer_container);
                if (container != null) {
                    i = R.id.drawer_icon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.drawer_icon);
                    if (icon != null) {
                        i = R.id.nav_view;
                        NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.nav_view);
                        if (navView != null) {
                            i = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                            if (progressBar != null) {
                                i = R.id.title_text;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
                                if (titleText != null) {
                                    // drawer is passed twice, so drawerRoot and drawer both hold
                                    // the same root view.
                                    return new MainDrawerBinding(drawer, header, navContent, drawer, container, icon, navView, progressBar, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the lookup that failed. For example, a missing drawer_icon leaves i at
        // R.id.drawer_icon, and the message shows that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

}
