/*
 * Binds a header layout whose root must be a ConstraintLayout, collecting one MaterialCardView,
 * three ImageViews and five TextViews found below it by id. bind runs the lookups in a fixed
 * order, breaks out of the labeled block at the first one that returns null, and then throws with
 * the resource name of that id. The root is cast only in the final constructor call, so all nine
 * lookups run before a wrong root type is detected.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemHeaderBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView subtitleFirst;

  @NonNull
  public final TextView subtitleSecond;

  @NonNull
  public final TextView captionFirst;

  @NonNull
  public final TextView captionSecond;

  /**
   * Arguments are stored one to one under the same names, and their order matches the order of the
   * lookups in bind.
   */
  public ItemHeaderBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardHeader, @NonNull TextView titleText,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull TextView subtitleFirst, @NonNull TextView subtitleSecond,
      @NonNull TextView captionFirst, @NonNull TextView captionSecond) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.titleText = titleText;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.subtitleFirst = subtitleFirst;
    this.subtitleSecond = subtitleSecond;
    this.captionFirst = captionFirst;
    this.captionSecond = captionSecond;
  }

  @NonNull
  public static ItemHeaderBinding2 bind(@NonNull View rootView) {
    // Each lookup reassigns id just before it runs, which is what lets the error path name the
    // failing view.
    int id;
    // The first lookup that fails breaks out with its id.
    missingId: {
      id = 2131361859;
      MaterialCardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = 2131361860;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362106;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = 2131362178;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131362351;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = 2131362588;
      TextView subtitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (subtitleFirst == null) {
        break missingId;
      }

      id = 2131362844;
      TextView subtitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSecond == null) {
        break missingId;
      }

      id = 2131362854;
      TextView captionFirst = ViewBindings.findChildViewById(rootView, id);
      if (captionFirst == null) {
        break missingId;
      }

      id = 2131362858;
      TextView captionSecond = ViewBindings.findChildViewById(rootView, id);
      if (captionSecond == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, after
      // every child lookup has succeeded.
      return new ItemHeaderBinding2((ConstraintLayout) rootView, cardHeader, titleText, iconFirst,
          iconSecond, iconThird, subtitleFirst, subtitleSecond, captionFirst, captionSecond);
    }
    // A failed lookup leaves id at the value set just before it; for example, a missing iconSecond
    // leaves id at 2131362178, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
