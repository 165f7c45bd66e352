/*
 * Finds an action button, two text views and an icon beneath a MaterialCardView root and holds
 * them together. The root is stored twice, as rootView and as contentCard. bind stops at the first
 * absent id and throws a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemCardBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final ImageView iconView;

  public ItemCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull MaterialCardView contentCard,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentCard = contentCard;
    this.iconView = iconView;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order actionButton, titleText, subtitleText, iconView. A null from any of
    // them breaks out to the throw with id naming that view.
    missingId: {
      id = 2131362249;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362320;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362321;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast rather than found. A root of another type
      // throws ClassCastException here, before iconView is checked.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      id = 2131362909;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ItemCardBinding((MaterialCardView) rootView, actionButton, titleText, subtitleText,
          contentCard, iconView);
    }
    // getResourceName gives the readable name for the id left by the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
