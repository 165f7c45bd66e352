/*
 * Holds typed references to the views of one card layout so callers can use them without repeated
 * lookups. The static bind method finds each child view by its resource ID in a fixed order and
 * passes them all to the constructor, which only stores them in final fields. If any lookup
 * returns null, bind stops at that view and throws a NullPointerException naming the resource, so
 * bind never returns a binding with a null view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class AnimatedCardBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; mainLayout refers to this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRunInBackground;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFolderName;

  /**
   * Parameter positions match field declaration order, but the names differ, e.g. actionButton is
   * stored in btnRunInBackground, titleText in noteText and bodyText in title, so follow the
   * assignments when tracing which view lands where.
   */
  public AnimatedCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull CardView summaryCard, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView bodyText, @NonNull TextView captionText,
      @NonNull TextView statusText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.btnRunInBackground = actionButton;
    this.summaryCard = summaryCard;
    this.scanIcon = iconImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.animationView = animationView;
    this.mainLayout = contentLayout;
    this.noteText = titleText;
    this.title = bodyText;
    this.subtitle = captionText;
    this.tvFileName = statusText;
    this.tvFolderName = valueText;
  }

  @NonNull
  public static AnimatedCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried; after a break it still names the view that was not
    // found, which the error message uses.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control falls
    // through to the throw below.
    missingId: {
      id = 2131362053;
      // findChildViewById searches rootView's children for the ID and returns null when none has
      // it; the cast throws ClassCastException if the found view is of another type.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362258;
      CardView summaryCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = 2131362285;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362286;
      ConstraintLayout firstLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362287;
      ConstraintLayout secondLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362430;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root serves as contentLayout, so no lookup or null check is needed; the cast fails
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362551;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362881;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131362882;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362957;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362958;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new AnimatedCardBinding((ConstraintLayout) rootView, actionButton, summaryCard,
          iconImage, firstLayout, secondLayout, animationView, contentLayout, titleText, bodyText,
          captionText, statusText, valueText);
    }
    // Reached only through a break, with id left at the failed value, e.g. if the image lookup
    // fails, id is 2131362285 and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
