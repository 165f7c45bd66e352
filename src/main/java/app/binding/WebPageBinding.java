/*
 * Binds the web_page layout, a SwipeRefreshLayout tree that holds an included toolbar, a progress
 * bar, a container and a WebView. Both inflate overloads inflate the layout and then call bind.
 * bind finds each child by ID, fails on the first one that is absent, and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrivel.privacydefender.R;

import androidx.viewbinding.ViewBindings;

public final class WebPageBinding {
    public final PreviewCardBinding toolbarInclude;
    /**
     * Filled from the view with ID progress_bar, which the constructor receives as progressBar.
     */
    public final ProgressBar progress;
    public final ConstraintLayout container;
    public final SwipeRefreshLayout refreshLayout;
    public final WebView webView;
    /**
     * Both root and refreshLayout hold the object bind was given, cast to SwipeRefreshLayout, so
     * either field reaches the same view.
     */
    public final SwipeRefreshLayout root;

    public WebPageBinding(SwipeRefreshLayout root, PreviewCardBinding toolbarInclude,
            ProgressBar progressBar, ConstraintLayout container,
            SwipeRefreshLayout refreshLayout, WebView webView) {
        this.root = root;
        this.toolbarInclude = toolbarInclude;
        this.progress = progressBar;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }
    public static WebPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * attachToRoot is always false in the inflater call. When attach is true the view is added
     * afterwards, which keeps v as the SwipeRefreshLayout top view that bind casts. root must be
     * non-null when attach is true.
     */
    public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View v = inflater.inflate(R.layout.web_page, root, false);
        if (attach) root.addView(v);
        return bind(v);
    }
    /**
     * Looks up toolbar_include, progress_bar, web_container and web_view in that order. Each
     * missing ID throws NullPointerException with its resource name, and the toolbar subtree is
     * handed to PreviewCardBinding.bind.
     */
    public static WebPageBinding bind(View rootView) {
        int id = R.id.toolbar_include;
        View child = ViewBindings.findChildViewById(rootView, id);
        if (child == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        PreviewCardBinding bindingShortcutFirstCardToolbarInclude = PreviewCardBinding.bind(child);
        id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.web_container;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The root view itself is the refresh layout.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
        id = R.id.web_view;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (webView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The same cast rootView is passed twice, once as root and once as refreshLayout.
        return new WebPageBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)rootView, bindingShortcutFirstCardToolbarInclude, progressBar, container, refreshLayout, webView);
    }

    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
