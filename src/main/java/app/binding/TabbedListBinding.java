/*
 * Inflates or binds a screen layout rooted in a LinearLayoutCompat with tabs, a search field, a
 * list and three included sub-layouts. inflate creates the view tree and delegates to bind; bind
 * finds each child by resource ID, wraps the three included roots with their own binding classes'
 * bind methods, and builds the binding. A child that is not found stops bind with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class TabbedListBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Binding for an included layout, created in bind from the child view found under its ID.
   */
  @NonNull
  public final ShortcutCardBinding headerBinding;

  /**
   * Filled from the constructor's filterBinding argument.
   */
  @NonNull
  public final CardStatsBinding statsCard;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final ItemHeaderBinding emptyStateBinding;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TabLayout tabs;

  public TabbedListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShortcutCardBinding headerBinding, @NonNull CardStatsBinding filterBinding,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchLayout,
      @NonNull ItemHeaderBinding emptyStateBinding, @NonNull RecyclerView itemList,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.statsCard = filterBinding;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.emptyStateBinding = emptyStateBinding;
    this.itemList = itemList;
    this.tabs = tabs;
  }

  /**
   * Returns the same root that bind received, already cast.
   */
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static TabbedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent, and the parent only supplies layout params; attaching is
    // done explicitly below.
    View root = inflater.inflate(2131558510, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361963;
      // Found as a plain View because it is the root of an included layout, which the next line
      // hands to that layout's own bind.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The nested bind runs immediately, before this method checks any later IDs.
      ShortcutCardBinding binding_headerBinding = ShortcutCardBinding.bind(headerBinding);

      id = 2131362031;
      View filterBinding = ViewBindings.findChildViewById(rootView, id);
      if (filterBinding == null) {
        break missingId;
      }
      CardStatsBinding binding_filterBinding = CardStatsBinding.bind(filterBinding);

      id = 2131362181;
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362386;
      TextInputLayout searchLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131362542;
      View emptyStateBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBinding == null) {
        break missingId;
      }
      ItemHeaderBinding binding_emptyStateBinding = ItemHeaderBinding.bind(emptyStateBinding);

      id = 2131362979;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131363021;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after every child is found; a root of another
      // type throws ClassCastException here.
      return new TabbedListBinding((LinearLayoutCompat) rootView, binding_headerBinding,
          binding_filterBinding, searchInput, searchLayout, binding_emptyStateBinding, itemList,
          tabs);
    }
    // id still holds the ID whose lookup returned null, e.g. 2131362979 when the list is absent
    // and the views before it exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
