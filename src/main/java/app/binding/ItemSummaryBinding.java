/*
 * Binds a summary card layout: the root must be a MaterialCardView, and bind finds three
 * LinearLayouts, one more MaterialCardView, one plain View and seven TextViews below it by id.
 * Lookups run in a fixed order, and the first null one breaks out of the labeled block, so a
 * NullPointerException is thrown carrying that id's resource name. The root itself fills two
 * slots, rootCard and cardSecond, so the returned binding has fourteen fields but needs only
 * twelve child lookups.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemSummaryBinding {
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView cardFirst;

  @NonNull
  public final MaterialCardView cardSecond;

  @NonNull
  public final TextView valueFirst;

  @NonNull
  public final TextView valueSecond;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView footerText;

  /**
   * Fourteen positional parameters are stored under the same names; bind passes the same object
   * for two of them, rootCard and cardSecond.
   */
  public ItemSummaryBinding(@NonNull MaterialCardView rootCard, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout layoutBottom, @NonNull TextView titleText,
      @NonNull MaterialCardView cardFirst, @NonNull MaterialCardView cardSecond,
      @NonNull TextView valueFirst, @NonNull TextView valueSecond, @NonNull TextView labelFirst,
      @NonNull TextView labelSecond, @NonNull TextView labelThird,
      @NonNull LinearLayout layoutExtra, @NonNull View dividerView, @NonNull TextView footerText) {
    this.rootCard = rootCard;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.titleText = titleText;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.valueFirst = valueFirst;
    this.valueSecond = valueSecond;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.layoutExtra = layoutExtra;
    this.dividerView = dividerView;
    this.footerText = footerText;
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is the only state shared between the lookups and the error
    // path below the block.
    int id;
    // The first lookup that fails breaks out with its id.
    missingId: {
      id = 2131361978;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = 2131361979;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131362153;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362154;
      MaterialCardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      // The root is cast only after the first four lookups, so a wrong root type shows up as
      // ClassCastException only when those four views exist.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = 2131362589;
      TextView valueFirst = ViewBindings.findChildViewById(rootView, id);
      if (valueFirst == null) {
        break missingId;
      }

      id = 2131362608;
      TextView valueSecond = ViewBindings.findChildViewById(rootView, id);
      if (valueSecond == null) {
        break missingId;
      }

      id = 2131362611;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131362612;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131362614;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = 2131362707;
      LinearLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = 2131362997;
      // Typed as plain View, so any widget with this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363006;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView is cast again for rootCard, while the local rootCard goes into the cardSecond
      // slot; both end up as the root view, and cardFirst is the card found by its own lookup.
      return new ItemSummaryBinding((MaterialCardView) rootView, layoutTop, layoutBottom, titleText,
          cardFirst, rootCard, valueFirst, valueSecond, labelFirst, labelSecond, labelThird,
          layoutExtra, dividerView, footerText);
    }
    // For example, if labelSecond is absent, id was last set to 2131362612, so that resource name
    // appears in the message and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
