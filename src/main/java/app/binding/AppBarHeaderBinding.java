/*
 * Binds an app bar header view that has already been inflated. bind(rootView) looks up each
 * required child by id and returns a holder of typed references, with the root itself cast to
 * ConstraintLayout. There is no inflate method, so callers pass in a view they have already
 * inflated.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.privacydefender.R;

/**
 * The main screen's app bar (app_bar_header): the menu or back button, and the bar shown on the
 * dashboard with the logo, the title with the notification count, the subtitle and the frame
 * that leads to the alerts.
 */
public final class AppBarHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private AppBarHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout appBar, @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull ImageView logo, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frame = frame;
    this.image = image;
    this.logo = logo;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, with id
    // still holding the id that was not found.
    missingId: {
      // Each lookup sets id first, so a failure names exactly that view: a layout without
      // header_logo fails after three successful lookups and reports header_logo.
      id = R.id.header_app_bar;
      // findChildViewById searches beneath rootView, not rootView itself, so a required view
      // cannot be the root.
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.header_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new AppBarHeaderBinding((ConstraintLayout) rootView, appBar, frame, image, logo, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the full resource
    // name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
