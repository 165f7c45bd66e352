/*
 * Wraps a layout whose root is a CardView: inflate builds the view tree and hands it to bind,
 * which finds two buttons, one LinearLayout and seven TextViews by id and stores them in final
 * fields. Lookups run in a fixed order and stop at the first absent view, throwing a
 * NullPointerException that carries the resource name of that id, so a returned binding holds no
 * null fields. getRoot returns the same CardView that cardContainer also refers to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatButton btnCancelBottomSheet;

  @NonNull
  public final AppCompatButton btnResolveScanIssue;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvIssueTitle;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvExcellent;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvScanDetails;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvRatingTitle;

  /**
   * Parameters are positional and are stored under different field names; for example,
   * buttonPrimary goes to btnCancelBottomSheet and textFirst to tvIssueTitle, so callers must keep
   * this order.
   */
  public DialogButtonsBinding(@NonNull CardView rootView, @NonNull AppCompatButton buttonPrimary,
      @NonNull AppCompatButton buttonSecondary, @NonNull CardView cardContainer,
      @NonNull LinearLayout layoutContent, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull TextView textSeventh) {
    this.rootView = rootView;
    this.btnCancelBottomSheet = buttonPrimary;
    this.btnResolveScanIssue = buttonSecondary;
    this.cardContainer = cardContainer;
    this.layoutContent = layoutContent;
    this.tvIssueTitle = textFirst;
    this.tvBad = textSecond;
    this.tvExcellent = textThird;
    this.tvGood = textFourth;
    this.tvScanDetails = textFifth;
    this.tvAbout = textSixth;
    this.tvRatingTitle = textSeventh;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // The first lookup that fails breaks out with its id.
    missingId: {
      id = 2131362048;
      AppCompatButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = 2131362051;
      AppCompatButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      // The root itself is used as cardContainer; this cast throws ClassCastException for a root
      // of another type, after the two button lookups have already passed.
      CardView cardContainer = (CardView) rootView;

      id = 2131362439;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = 2131362713;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131362890;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131362894;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131362895;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131362896;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131362897;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = 2131362898;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      // rootView and cardContainer receive the same CardView.
      return new DialogButtonsBinding((CardView) rootView, buttonPrimary, buttonSecondary,
          cardContainer, layoutContent, textFirst, textSecond, textThird, textFourth, textFifth,
          textSixth, textSeventh);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message,
    // and it throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout parameters. Attaching is done by
    // the next step, before bind runs, so an exception from bind leaves the view already added to
    // parent.
    View root = inflater.inflate(2131558503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
