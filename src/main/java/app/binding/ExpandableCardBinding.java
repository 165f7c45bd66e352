/*
 * Inflates or binds the payment screen. The back button and the plan containers become typed
 * views, while the three plan rows and the subscription panel become nested bindings. The three
 * ItemSummaryBinding fields hold the same kind of row and differ only in the id each was found
 * under, so code that updates a plan must pick the field bound to that plan's id. Lookups run in
 * order, and the first missing id ends bind with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.privacydefender.R;

/**
 * The payment screen (fragment_payment_details): the three plans, the subscription state and
 * the back button.
 */
public final class ExpandableCardBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the payment_back view.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout content;

  /**
   * Bound to the oneMonthView row.
   */
  @NonNull
  public final ItemSummaryBinding titleRow;

  /**
   * Bound to the sixMonthsView row.
   */
  @NonNull
  public final ItemSummaryBinding statusRow;

  /**
   * Bound to the oneYearView row.
   */
  @NonNull
  public final ItemSummaryBinding subtitleRow;

  /**
   * Bound to the subscription_panel part.
   */
  @NonNull
  public final SubscriptionPanelBinding progressRow;

  private ExpandableCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull LinearLayout content, @NonNull ItemSummaryBinding titleRow, @NonNull ItemSummaryBinding statusRow, @NonNull ItemSummaryBinding subtitleRow, @NonNull SubscriptionPanelBinding progressRow) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.content = content;
    this.titleRow = titleRow;
    this.statusRow = statusRow;
    this.subtitleRow = subtitleRow;
    this.progressRow = progressRow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards, so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_back;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.plans_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.plans_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.oneMonthView;
      // Each plan row is found as a plain View and passed to ItemSummaryBinding.bind, so one row
      // binding serves all three plans.
      View titleRowView = ViewBindings.findChildViewById(rootView, id);
      if (titleRowView == null) {
        break missingId;
      }
      ItemSummaryBinding titleRow = ItemSummaryBinding.bind(titleRowView);

      id = R.id.sixMonthsView;
      View statusRowView = ViewBindings.findChildViewById(rootView, id);
      if (statusRowView == null) {
        break missingId;
      }
      ItemSummaryBinding statusRow = ItemSummaryBinding.bind(statusRowView);

      id = R.id.oneYearView;
      View subtitleRowView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRowView == null) {
        break missingId;
      }
      ItemSummaryBinding subtitleRow = ItemSummaryBinding.bind(subtitleRowView);

      id = R.id.subscription_panel;
      View progressRowView = ViewBindings.findChildViewById(rootView, id);
      if (progressRowView == null) {
        break missingId;
      }
      SubscriptionPanelBinding progressRow = SubscriptionPanelBinding.bind(progressRowView);

      // The root must be a LinearLayout, or the cast throws.
      return new ExpandableCardBinding((LinearLayout) rootView, icon, container, content, titleRow, statusRow, subtitleRow, progressRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If a plan row such as sixMonthsView is missing, the message carries that id's resource name,
    // because id was set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
