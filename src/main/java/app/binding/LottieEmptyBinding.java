/*
 * Wraps the splash layout's root as a FrameLayout. The layout has no child views to look up, so
 * bind is only a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrivel.privacydefender.R;

/**
 * The splash screen (lottie_empty): a plain root while the start runs.
 */
public final class LottieEmptyBinding {
  @NonNull
  private final FrameLayout rootView;

  private LottieEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attaching separately keeps bind working on the FrameLayout root.
    View root = inflater.inflate(R.layout.lottie_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieEmptyBinding bind(@NonNull View rootView) {
    // With no children to check, the only possible failure is a root of another type, which makes
    // the cast throw ClassCastException.
    return new LottieEmptyBinding((FrameLayout) rootView);
  }
}
