/*
 * Inflates or binds the permission listing screen. Its three included parts go to their own
 * binding classes, and its two lists and refresh button become typed views. bind checks each id in
 * order and passes each included part's view to that part's bind, so the result gives nested
 * access such as header.progressBar. A missing top-level view aborts with an exception instead of
 * returning a partial binding.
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

import com.google.android.material.button.MaterialButton;
import com.lanrivel.privacydefender.R;

/**
 * The permission listing (fragment_permission_listing): the toolbar, the refresh progress
 * header, the tab header and the two lists of permission groups.
 */
public final class DetailListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreviewCardBinding toolbar;

  @NonNull
  public final ProgressHeaderBinding header;

  @NonNull
  public final ItemRowBinding tabs;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final MaterialButton button;

  private DetailListBinding(@NonNull LinearLayout rootView, @NonNull PreviewCardBinding toolbar, @NonNull ProgressHeaderBinding header, @NonNull ItemRowBinding tabs, @NonNull RecyclerView list, @NonNull RecyclerView secondList, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.header = header;
    this.tabs = tabs;
    this.list = list;
    this.secondList = secondList;
    this.button = button;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added afterwards, so bind gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_permission_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listing_toolbar;
      // Each included part is found as a plain View and handed to its own binding class, so the
      // nested binding decides what that part must contain.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      PreviewCardBinding toolbar = PreviewCardBinding.bind(toolbarView);

      id = R.id.listing_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // ProgressHeaderBinding.bind throws if the header lacks its image, bar or percentage text,
      // so a broken header fails here before the lists are checked.
      ProgressHeaderBinding header = ProgressHeaderBinding.bind(headerView);

      id = R.id.listing_tabs;
      View tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }
      ItemRowBinding tabs = ItemRowBinding.bind(tabsView);

      // list holds the service_list view and secondList holds the sensor_list view.
      id = R.id.service_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sensor_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new DetailListBinding((LinearLayout) rootView, toolbar, header, tabs, list, secondList, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the last id tried: if only the sensor list is absent, it carries
    // sensor_list's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
