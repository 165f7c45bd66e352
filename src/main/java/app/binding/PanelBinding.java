/*
 * Gives typed access to a ConstraintLayout panel containing a button and nine text views. bind
 * looks each child up by resource ID in a fixed order, casting the root partway through to obtain
 * innerLayout, and hands every view to the constructor once all are found. A null lookup breaks
 * out of the labeled block and bind throws a NullPointerException naming the resource, so bind
 * returns a binding only when every view is present.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PanelBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Same instance as rootView: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order differs from field order: primaryText is the third argument and innerLayout the
   * fourth, while the fields declare innerLayout first; assignments go by name, so the order
   * matters only to callers.
   */
  public PanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView primaryText, @NonNull ConstraintLayout innerLayout,
      @NonNull TextView secondaryText, @NonNull TextView detailText, @NonNull TextView valueText,
      @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull TextView captionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.innerLayout = innerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.captionText = captionText;
    this.titleText = titleText;
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return; lookups run in the order below, so the error
    // reports the first absent view in that order even when later ones are absent too.
    missingId: {
      id = 2131362050;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362141;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // The root is cast after two lookups have succeeded; if it is not a ConstraintLayout this
      // throws ClassCastException rather than the NullPointerException below.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = 2131362865;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131362873;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362874;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362879;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362884;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362906;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362938;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362954;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so rootView and innerLayout end up as the
      // same object.
      return new PanelBinding((ConstraintLayout) rootView, actionButton, primaryText, innerLayout,
          secondaryText, detailText, valueText, statusText, subtitleText, footerText, captionText,
          titleText);
    }
    // Turns the failing ID into its resource name for the message, e.g. a panel without the footer
    // view reports the name for 2131362906.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
