/*
 * Binds the home screen layout, either by inflating it or by taking an already inflated root, then
 * finds twenty views beneath a LinearLayoutCompat root and wraps them in one object. Six of the
 * children are included layouts. Each is handed to its own binding class's bind, so the field
 * holds a nested binding rather than a raw View. Both inflate overloads end in bind, so they share
 * one lookup order and one failure: the first absent id stops the lookup and is named in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class HomeScreenBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * A nested binding for an included layout; its inner views are reached through it, not through
   * fields here.
   */
  @NonNull
  public final PreviewCardBinding appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final CardCompactBinding headerSection;

  @NonNull
  public final ItemSpinnerBinding summarySection;

  @NonNull
  public final CardTextBinding2 listSection;

  @NonNull
  public final ItemInfoBinding footerSection;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final ItemHeaderBinding emptySection;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ImageView closeIcon;

  public HomeScreenBinding(@NonNull LinearLayoutCompat rootView, @NonNull PreviewCardBinding appBar,
      @NonNull TextView titleText, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineTop,
      @NonNull CardCompactBinding headerSection, @NonNull ItemSpinnerBinding summarySection,
      @NonNull CardTextBinding2 listSection, @NonNull ItemInfoBinding footerSection,
      @NonNull ImageView heroImage, @NonNull ItemHeaderBinding emptySection,
      @NonNull TextView countLabel, @NonNull LinearLayout actionBar, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TabLayout tabs, @NonNull TextView badgeText,
      @NonNull MaterialCardView infoCard, @NonNull RecyclerView itemList,
      @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.headerSection = headerSection;
    this.summarySection = summarySection;
    this.listSection = listSection;
    this.footerSection = footerSection;
    this.heroImage = heroImage;
    this.emptySection = emptySection;
    this.countLabel = countLabel;
    this.actionBar = actionBar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tabs = tabs;
    this.badgeText = badgeText;
    this.infoCard = infoCard;
    this.itemList = itemList;
    this.closeIcon = closeIcon;
  }

  /**
   * Returns the view that bind received, cast to LinearLayoutCompat. This is the view to hand to
   * setContentView or to return from a fragment.
   */
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. attachToRoot
    // false makes inflate return the new root instead of parent, which bind needs, and the
    // separate addView attaches it when asked.
    View root = inflater.inflate(2131558508, parent, false);
    // With attachToParent true the caller must supply a non-null parent, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this block, so only a complete set of views reaches the
    // constructor. id keeps the last id tried, and that is the one reported.
    missingId: {
      id = 2131361963;
      // Included layouts are fetched as a plain View, because only their own bind knows their
      // inner structure.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Bound as soon as it is found and before any later lookup, so this nested bind runs ahead
      // of the rest of the checks.
      PreviewCardBinding binding_appBar = PreviewCardBinding.bind(appBar);

      id = 2131362187;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362311;
      // A view found with this id but of another class fails the cast with ClassCastException,
      // which is not caught here.
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = 2131362312;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = 2131362318;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = 2131362419;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      CardCompactBinding binding_headerSection = CardCompactBinding.bind(headerSection);

      id = 2131362420;
      View summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }
      ItemSpinnerBinding binding_summarySection = ItemSpinnerBinding.bind(summarySection);

      id = 2131362421;
      View listSection = ViewBindings.findChildViewById(rootView, id);
      if (listSection == null) {
        break missingId;
      }
      CardTextBinding2 binding_listSection = CardTextBinding2.bind(listSection);

      id = 2131362423;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      ItemInfoBinding binding_footerSection = ItemInfoBinding.bind(footerSection);

      id = 2131362487;
      ImageView heroImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = 2131362543;
      View emptySection = ViewBindings.findChildViewById(rootView, id);
      if (emptySection == null) {
        break missingId;
      }
      ItemHeaderBinding binding_emptySection = ItemHeaderBinding.bind(emptySection);

      id = 2131362783;
      TextView countLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = 2131362810;
      LinearLayout actionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = 2131362814;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131362863;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131362913;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131362935;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131362977;
      MaterialCardView infoCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = 2131362979;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131363024;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root itself is cast, not searched, because findChildViewById looks only beneath it. A
      // root that is not a LinearLayoutCompat throws ClassCastException here, after all lookups
      // have succeeded.
      return new HomeScreenBinding((LinearLayoutCompat) rootView, binding_appBar, titleText,
          guidelineStart, guidelineEnd, guidelineTop, binding_headerSection, binding_summarySection,
          binding_listSection, binding_footerSection, heroImage, binding_emptySection, countLabel,
          actionBar, primaryText, secondaryText, tabs, badgeText, infoCard, itemList, closeIcon);
    }
    // For example, if tabs is absent, every lookup before it succeeded, id holds the tabs id, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
