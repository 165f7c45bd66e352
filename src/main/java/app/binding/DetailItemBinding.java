/*
 * Looks up a button, a title and six detail text views beneath a ConstraintLayout root and holds
 * them together in one object. Apart from the constructor, bind is the only way to build one. It
 * checks each child in a fixed order and either returns a filled binding or throws, naming the
 * first id it could not find. The root is stored twice, as rootView and as main.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DetailItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnResolve;

  @NonNull
  public final TextView titleText;

  /**
   * When built by bind this is the same object as rootView, because bind casts the root rather
   * than searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  @NonNull
  public final TextView detailThree;

  @NonNull
  public final TextView detailFour;

  @NonNull
  public final TextView detailFive;

  @NonNull
  public final TextView detailSix;

  /**
   * The parameter actionButton is stored in field btnResolve and container in main.
   */
  public DetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView titleText, @NonNull ConstraintLayout container,
      @NonNull TextView detailOne, @NonNull TextView detailTwo, @NonNull TextView detailThree,
      @NonNull TextView detailFour, @NonNull TextView detailFive, @NonNull TextView detailSix) {
    this.rootView = rootView;
    this.btnResolve = actionButton;
    this.titleText = titleText;
    this.main = container;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.detailThree = detailThree;
    this.detailFour = detailFour;
    this.detailFive = detailFive;
    this.detailSix = detailSix;
  }

  @NonNull
  public static DetailItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A lookup that returns null breaks out of this labeled block, which skips the return and
    // reaches the throw below with id still holding that step's id. For example, if detailThree is
    // absent, id was last set at the detailThree step, so that id's resource name appears in the
    // message.
    missingId: {
      id = 2131362050;
      // findChildViewById searches beneath rootView, not rootView itself. A view with this id but
      // of another type fails the cast with ClassCastException instead of taking the null path.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362141;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is the container, so it is cast rather than looked up. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131362873;
      TextView detailOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = 2131362874;
      TextView detailTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }

      id = 2131362879;
      TextView detailThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }

      id = 2131362884;
      TextView detailFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailFour == null) {
        break missingId;
      }

      id = 2131362906;
      TextView detailFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailFive == null) {
        break missingId;
      }

      id = 2131362938;
      TextView detailSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailSix == null) {
        break missingId;
      }

      return new DetailItemBinding((ConstraintLayout) rootView, actionButton, titleText, container,
          detailOne, detailTwo, detailThree, detailFour, detailFive, detailSix);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
