/*
 * Binds the summary_grid layout, the home screen card that shows counts of vault files by type and
 * a button to open the vault. bind takes an inflated root that must be a ConstraintLayout, finds
 * three count TextViews, the open button and the card view by id, and stores them as final public
 * fields. The field names text2, text3, text5, openButton and threatNewsCard do not echo their
 * ids, so the pairing inside bind is the only place that ties each field to its view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrivel.privacydefender.R;

/**
 * The secure vault card of the home screen (summary_grid): the PDF, photo and video counts and
 * the button that opens the vault.
 */
public final class SummaryGridBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text5;

  @NonNull
  public final MaterialButton openButton;

  @NonNull
  public final MaterialCardView threatNewsCard;

  private SummaryGridBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text5, @NonNull MaterialButton openButton, @NonNull MaterialCardView threatNewsCard) {
    this.rootView = rootView;
    this.text2 = text2;
    this.text3 = text3;
    this.text5 = text5;
    this.openButton = openButton;
    this.threatNewsCard = threatNewsCard;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text2 holds pdf_count, text3 holds photo_count and text5 holds video_count. A change to a
      // field name or an id must keep this pairing.
      id = R.id.pdf_count;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.photo_count;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.video_count;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.open_vault_button;
      MaterialButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      // The view with id vault_summary_card is the one stored in threatNewsCard.
      id = R.id.vault_summary_card;
      MaterialCardView threatNewsCard = ViewBindings.findChildViewById(rootView, id);
      if (threatNewsCard == null) {
        break missingId;
      }

      return new SummaryGridBinding((ConstraintLayout) rootView, text2, text3, text5, openButton, threatNewsCard);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
