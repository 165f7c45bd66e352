/*
 * Wraps a card layout whose root is a MaterialCardView holding three text views. bind casts the
 * root, looks up the text views by ID in order, and either builds the binding or throws a
 * NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class CardTextBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Same object as rootView: bind passes the cast root for both arguments.
   */
  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  public CardTextBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView contentCard,
      @NonNull TextView titleText, @NonNull TextView bodyText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.captionText = captionText;
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the content card, so a root that is not a MaterialCardView fails here
      // with ClassCastException before any lookup runs.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      id = 2131362863;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362865;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131362866;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new CardTextBinding((MaterialCardView) rootView, contentCard, titleText, bodyText,
          captionText);
    }
    // Reached only after a failed lookup, e.g. a missing caption view leaves id at 2131362866 and
    // the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
