/*
 * Binds the progress header part into typed views for its image, bar and percentage text.
 * DetailListBinding calls bind on the header view it finds, so a header missing any of these fails
 * the whole listing binding. There is no inflate method, so bind works only on a view that already
 * exists.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.privacydefender.R;

/**
 * The progress header of the permission listing (progress_header): an image, a progress bar
 * and its percentage.
 */
public final class ProgressHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly because otherwise getRoot is the only way to
   * reach it.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private ProgressHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainLayout, @NonNull ImageView image, @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.image = image;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error below names the exact missing view: if only the
    // text is absent, it reports progress_text's resource name.
    missingId: {
      id = R.id.progress_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ProgressHeaderBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, image, progressBar, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
