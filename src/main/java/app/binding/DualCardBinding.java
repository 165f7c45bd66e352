/*
 * Binds a MaterialCardView root holding two images and two text views so callers get typed
 * references to them. bind finds the left image, casts the root, then finds the right image and
 * the two text views; the first lookup that returns null aborts with a NullPointerException naming
 * its resource, otherwise all views go to the constructor, which just stores them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class DualCardBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Set from the cast root, so it is the same instance as rootView.
   */
  @NonNull
  public final MaterialCardView main;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView textViewWifiStatus;

  @NonNull
  public final TextView bodyText;

  /**
   * Parameter names differ from field names: rightIcon is stored in status, contentCard in main
   * and titleText in textViewWifiStatus.
   */
  public DualCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView leftIcon,
      @NonNull MaterialCardView contentCard, @NonNull ImageView rightIcon,
      @NonNull TextView titleText, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.main = contentCard;
    this.status = rightIcon;
    this.textViewWifiStatus = titleText;
    this.bodyText = bodyText;
  }

  @NonNull
  public static DualCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362337;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      // The cast comes after the left image lookup, so a root that lacks that child throws the
      // NullPointerException below before any ClassCastException could arise.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      id = 2131362788;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131362872;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362915;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      return new DualCardBinding((MaterialCardView) rootView, leftIcon, contentCard, rightIcon, titleText,
          bodyText);
    }
    // id holds the last ID tried, which is the one whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
