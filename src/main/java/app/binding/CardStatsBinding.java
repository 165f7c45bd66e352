/*
 * Binds a card layout whose root must be a MaterialCardView, finding a title and three labels
 * below it by id and keeping them in final fields. The static bind method checks each child in a
 * fixed order and throws as soon as one is absent, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardStatsBinding {
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView cardSecondary;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  public CardStatsBinding(@NonNull MaterialCardView rootCard, @NonNull TextView titleText,
      @NonNull MaterialCardView cardSecondary, @NonNull TextView labelFirst,
      @NonNull TextView labelSecond, @NonNull TextView labelThird) {
    this.rootCard = rootCard;
    this.titleText = titleText;
    this.cardSecondary = cardSecondary;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }

  @NonNull
  public static CardStatsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can report which
    // view was absent.
    int id;
    // The first lookup that fails breaks out with its id.
    missingId: {
      id = 2131361995;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, and it runs only
      // after the title lookup has succeeded.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = 2131362863;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131362865;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131362954;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      // rootCard is passed for both the root and cardSecondary, so the two fields name the same
      // object.
      return new CardStatsBinding(rootCard, titleText, rootCard, labelFirst, labelSecond,
          labelThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
