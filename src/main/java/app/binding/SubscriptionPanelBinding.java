/*
 * Binds the subscription_panel layout so the payment screen can switch between its subscribed and
 * not-subscribed panels and reach the button in each. bind is the only factory: it takes a root
 * that is already inflated, looks up the two LinearLayout panels and the two MaterialButtons by
 * id, and keeps them as final fields. If any of the four is absent, bind throws instead of
 * returning a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrivel.privacydefender.R;

/**
 * The subscription state of the payment screen (subscription_panel): the subscribed and the
 * not-subscribed panels with their buttons.
 */
public final class SubscriptionPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout subscribedLayout;

  @NonNull
  public final MaterialButton homeButton;

  @NonNull
  public final LinearLayout unsubscribebLayout;

  @NonNull
  public final MaterialButton unsubscribeButton;

  private SubscriptionPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout subscribedLayout, @NonNull MaterialButton homeButton, @NonNull LinearLayout unsubscribebLayout, @NonNull MaterialButton unsubscribeButton) {
    this.rootView = rootView;
    this.subscribedLayout = subscribedLayout;
    this.homeButton = homeButton;
    this.unsubscribebLayout = unsubscribebLayout;
    this.unsubscribeButton = unsubscribeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPanelBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. The first null result leaves its id in id and jumps to the
    // throw, so the message names exactly that view and later ids are never checked.
    missingId: {
      id = R.id.subscribed_layout;
      LinearLayout subscribedLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribedLayout == null) {
        break missingId;
      }

      id = R.id.home_button;
      MaterialButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.unsubscribeb_layout;
      LinearLayout unsubscribebLayout = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribebLayout == null) {
        break missingId;
      }

      id = R.id.unsubscribe_button;
      MaterialButton unsubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeButton == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast. The four children are searched among
      // its descendants by findChildViewById, never on the root view itself.
      return new SubscriptionPanelBinding((LinearLayout) rootView, subscribedLayout, homeButton, unsubscribebLayout, unsubscribeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
