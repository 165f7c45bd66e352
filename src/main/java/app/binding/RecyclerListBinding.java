/*
 * Holds the views of the fragment_permission_details layout: a LinearLayout root with a toolbar
 * card, a footer and the RecyclerView of apps. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and wraps the toolbar and footer
 * in their own bindings. The first child it cannot find stops the lookup and raises an exception
 * naming that id, so a binding is only ever built with all four views present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.privacydefender.R;

/**
 * The apps that hold one permission (fragment_permission_details).
 */
public final class RecyclerListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShortcutCardBinding toolbar;

  @NonNull
  public final PermissionFooterBinding footer;

  @NonNull
  public final RecyclerView list;

  private RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull ShortcutCardBinding toolbar, @NonNull PermissionFooterBinding footer, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.footer = footer;
    this.list = list;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand below. That way bind always
    // gets the layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_permission_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block with id still holding the id that failed. The
    // code after the block turns that id into the resource name shown in the error message.
    missingId: {
      id = R.id.details_toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ShortcutCardBinding toolbar = ShortcutCardBinding.bind(toolbarView);

      id = R.id.details_footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      PermissionFooterBinding footer = PermissionFooterBinding.bind(footerView);

      id = R.id.permission_app_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a LinearLayout; any other root view throws
      // ClassCastException here.
      return new RecyclerListBinding((LinearLayout) rootView, toolbar, footer, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
