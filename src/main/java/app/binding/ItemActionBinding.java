/*
 * Binds an item layout whose root is a MaterialCardView to six TextViews and one MaterialButton
 * found below it by id. bind casts the root first, then looks up the children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find; on success every field is
 * non-null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemActionBinding {
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final MaterialCardView cardSecondary;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * rootCard and cardSecondary are separate parameters, but bind supplies the same view for both.
   */
  public ItemActionBinding(@NonNull MaterialCardView rootCard,
      @NonNull MaterialCardView cardSecondary, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull TextView textFifth, @NonNull TextView textSixth,
      @NonNull MaterialButton actionButton) {
    this.rootCard = rootCard;
    this.cardSecondary = cardSecondary;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.actionButton = actionButton;
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that fails breaks out with its id.
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view message.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = 2131362385;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131362738;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131362845;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131362854;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131362936;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131362939;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = 2131362965;
      // findChildViewById is generic, so its result is cast to MaterialButton at this assignment;
      // a view with this id of another class throws ClassCastException here instead of breaking
      // out.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Passing rootCard twice makes cardSecondary an alias of the root card.
      return new ItemActionBinding(rootCard, rootCard, textFirst, textSecond, textThird, textFourth,
          textFifth, textSixth, actionButton);
    }
    // Reached only through a break, when id equals the last value assigned above it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
