/*
 * Collects typed references to a settings card layout rooted in a FrameLayout: two cards, two
 * linear containers, a button, a switch, an image and seven text views. bind looks up all fourteen
 * children by resource ID in a fixed order and, only after every lookup succeeds, casts the root
 * and builds the binding, whose constructor just stores each view. The first lookup that returns
 * null ends the search with a NullPointerException naming that resource, so later views are not
 * checked.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class SettingsCardBinding {
  /**
   * The only field not found by ID; it comes from casting the view passed to bind, and unlike the
   * other bindings no second field shares it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat bodyLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final LinearLayoutCompat detailLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final MaterialCardView bottomCard;

  public SettingsCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat bodyLayout,
      @NonNull MaterialButton actionButton, @NonNull SwitchMaterial toggleSwitch,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull MaterialCardView topCard, @NonNull LinearLayoutCompat detailLayout,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView valueText, @NonNull TextView noteText, @NonNull MaterialCardView bottomCard) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.actionButton = actionButton;
    this.toggleSwitch = toggleSwitch;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topCard = topCard;
    this.detailLayout = detailLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.valueText = valueText;
    this.noteText = noteText;
    this.bottomCard = bottomCard;
  }

  @NonNull
  public static SettingsCardBinding bind(@NonNull View rootView) {
    // Tracks the ID being tried; when a lookup fails it stays at that value for the message.
    int id;
    // Each failed lookup breaks out here, skipping the remaining lookups and the return.
    missingId: {
      id = 2131361800;
      LinearLayoutCompat bodyLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131361928;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131361929;
      SwitchMaterial toggleSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = 2131361930;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131361948;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Lookups follow the order written here, not ascending ID: this one runs before the top
      // card's smaller ID, so if both views are absent this ID is reported.
      id = 2131362039;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362035;
      MaterialCardView topCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = 2131362481;
      LinearLayoutCompat detailLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131362858;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131362864;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131362921;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131362922;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362937;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131362934;
      MaterialCardView bottomCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root that is not a
      // FrameLayout surfaces as ClassCastException only when all fourteen views exist.
      return new SettingsCardBinding((FrameLayout) rootView, bodyLayout, actionButton, toggleSwitch,
          iconImage, titleText, subtitleText, topCard, detailLayout, labelOne, labelTwo, labelThree,
          valueText, noteText, bottomCard);
    }
    // Example: with the switch absent but the views before it present, id is 2131361929 and that
    // resource's name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
