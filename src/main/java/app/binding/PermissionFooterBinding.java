/*
 * Binds the footer shown beneath a permission's app list into three typed text views under a
 * LinearLayout root. There is no inflate method, so the caller supplies an inflated footer view.
 * bind throws if any of the texts is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.privacydefender.R;

/**
 * The explanation under a permission's app list (permission_footer): the permission, how many
 * apps hold it and what it allows.
 */
public final class PermissionFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionLabel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descriptionText;

  private PermissionFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView permissionLabel, @NonNull TextView countText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.permissionLabel = permissionLabel;
    this.countText = countText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all lookups a single failure exit, and id keeps the last id tried
    // for the message.
    missingId: {
      id = R.id.permission_label;
      TextView permissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (permissionLabel == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // All three views were found; the root must be a LinearLayout or the cast throws.
      return new PermissionFooterBinding((LinearLayout) rootView, permissionLabel, countText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A footer that lacks description_text passes the first two lookups and then reports that id's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
