/*
 * Wraps the root of a scan check row. The row has no required children, so bind only casts it to
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One check row of the security scan result (photo_card), such as the root or USB debugging check.
 */
public final class PhotoCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private PhotoCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCardBinding bind(@NonNull View rootView) {
    // main and rootView are the same object, so a change made through either one affects the whole
    // row.
    return new PhotoCardBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
  }
}
